/*
 * Static helpers that build a SweetAlertDialog of one type (default, error, warning, success or
 * custom image), set its title, content, button texts and click listeners through chained setters,
 * and show it at once. Every show is wrapped in a try block that prints and swallows any
 * exception, so a failed show leaves no dialog and the caller gets no signal. showContentSuccess
 * is the one helper that builds without showing.
 */
package com.ms.smart.util;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetDialogUtil {
	/**
	 * Title only; type and button text stay at the library defaults.
	 */
	public static void showBasic(Context context, String msg) {
		try {

			new SweetAlertDialog(context)
					.setTitleText(msg)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Title with body text below it; the confirm button keeps its default text.
	 */
	public static void showTitleWithTextUnder(Context context, String str, String str1) {
		try {
			new SweetAlertDialog(context)
					.setTitleText(str)
					.setContentText(str1)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * Like the two-text overload but also sets the confirm button text.
	 */
	public static void showTitleWithTextUnder(Context context, String alert, String msg,String confirmText) {
		try {
			new SweetAlertDialog(context)
					.setTitleText(alert)
					.setContentText(msg)
					.setConfirmText(confirmText)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * ERROR_TYPE dialog with no listener, so a confirm click gets the library's default handling.
	 */
	public static void showError(Context context, String alert, String message) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * With a listener set, the library hands the confirm click to it instead of its default
	 * dismissal.
	 */
	public static void showError(Context context, String alert, String message,SweetAlertDialog.OnSweetClickListener listener) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.setConfirmClickListener(listener)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Warning with custom confirm text and no listener.
	 */
	public static void showWarning(Context context, String alert, String message , String confirmTxt) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.setConfirmText(confirmTxt)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * As above, with listener run on confirm.
	 */
	public static void showWarning(Context context, String alert, String message , String confirmTxt,SweetAlertDialog.OnSweetClickListener listener) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.setConfirmText(confirmTxt)
					.setConfirmClickListener(listener)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * Cancel text is fixed to "取消" and both listeners are set, but showCancelButton is not called
	 * explicitly here, unlike showConfirmWithListener.
	 */
	public static void showWarning(Context context, String alert, String message , String confirmTxt,SweetAlertDialog.OnSweetClickListener confirmListener,SweetAlertDialog.OnSweetClickListener cancelListener) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.setCancelText("取消")
					.setConfirmText(confirmTxt)
					.setConfirmClickListener(confirmListener)
					.setCancelClickListener(cancelListener)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * SUCCESS_TYPE dialog without a listener.
	 */
	public static void showSuccess(Context context, String alert, String message) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * Success dialog whose confirm click goes to listener.
	 */
	public static void showSuccess(Context context, String alert, String message,SweetAlertDialog.OnSweetClickListener listener) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
					.setTitleText(alert)
					.setContentText(message)
					.setConfirmClickListener(listener)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * Returns an unshown dialog outside any try block, so construction errors reach the caller,
	 * who must call show() itself.
	 */
	public  static  SweetAlertDialog showContentSuccess(Context context, String alert, String message,SweetAlertDialog.OnSweetClickListener listener) {
		SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
		dialog.setTitleText(alert);
		dialog.setContentText(message);
		dialog.setConfirmClickListener(listener);
		return  dialog;
	}

	/**
	 * icon is passed to setCustomImage as a drawable resource id for the CUSTOM_IMAGE_TYPE dialog.
	 */
	public static void showMsgWithIcon(Context context, String str, String str1 , int icon) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
					.setTitleText(str)
					.setContentText(str1)
					.setCustomImage(icon)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Same dialog as the showWarning overload with confirm text and one listener.
	 */
	public static void showWarningWithListener(Context context, String str, String str1 ,String confirmTxt,SweetAlertDialog.OnSweetClickListener listener) {
		try {
			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(str)
					.setContentText(str1)
					.setConfirmText(confirmTxt)
					.setConfirmClickListener(listener)
					.show();
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Shows the cancel button explicitly; listener is attached only to cancel, so confirm keeps
	 * default handling.
	 */
	public static void showCancelWithListener(Context context, String str, String str1,String confirmTxt ,String CancelText,SweetAlertDialog.OnSweetClickListener listener) {
		try {

			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(str)
					.setContentText(str1)
					.setCancelText(CancelText)
					.setConfirmText(confirmTxt)
					.showCancelButton(true)
					.setCancelClickListener(listener)
					.show();


		} catch (Exception err) {
			err.printStackTrace();
		}
	}
	/**
	 * Both buttons are shown, each with its own listener.
	 */
	public static void showConfirmWithListener(Context context, String title, String msg,String confirmText ,String CancelText,SweetAlertDialog.OnSweetClickListener confirmClickListener,SweetAlertDialog.OnSweetClickListener cancelClickListener) {
		try {

			new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(title)
					.setContentText(msg)
					.setCancelText(CancelText)
					.setConfirmText(confirmText)
					.showCancelButton(true)
					.setConfirmClickListener(confirmClickListener)
					.setCancelClickListener(cancelClickListener)
					.show();


		} catch (Exception err) {
			err.printStackTrace();
		}
	}
}
