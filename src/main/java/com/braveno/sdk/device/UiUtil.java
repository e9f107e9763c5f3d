/*
 * Shows toasts in a shared custom layout and creates loading dialogs in a custom style. It also
 * holds a public static flag that LocationHelper reads and sets.
 */
package com.braveno.sdk.device;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braveno.sdk.R;

public class UiUtil {

    /**
     * LocationHelper shows its GPS dialog only when this is already true, and sets it to true
     * there.
     */
    public static boolean initialized = false;

    /**
     * Unlike the text overload, it has no null check and shows even for a finishing activity.
     */
    public static void showToast(Context ctx, int resId) {
        Toast toast = new Toast(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.braveno_toast_common_layout, null);
        TextView toastMsg = (TextView) view.findViewById(R.id.tv_toast_message);
        toastMsg.setText(resId);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A null ctx is logged and ignored. A non-null ctx may be any Context; the finishing check
     * below applies only to an Activity.
     */
    public static void showToast(Context ctx, CharSequence text) {
        if (null == ctx) {
            Logger2.logError("context is Null", new Throwable());
            return;
        }
        Toast toast = new Toast(ctx);
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.braveno_toast_common_layout, null);
        TextView toastMsg = (TextView) view.findViewById(R.id.tv_toast_message);
        toastMsg.setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (!(ctx instanceof Activity) || !((Activity) ctx).isFinishing()) {
            toast.show();
        }
    }

    /**
     * The dialog is shown only for a live Activity context; for any other context it is built and
     * returned unshown. setContentView follows show() so the custom layout replaces the one the
     * progress dialog installs when first shown.
     */
    public static ProgressDialog createLoadingDialog(Context ctx, String message,
            boolean cancelable) {

        final ProgressDialog dialog = new ProgressDialog(ctx,
                R.style.BravenoLoadingDialog);
        if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
            dialog.show();
        }
        dialog.setContentView(R.layout.braveno_progressbar_content_center);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_progressbar_message);
        tvMessage.setText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Same as the other overload but without a message; exceptions from show() are printed, and
     * the dialog is still configured and returned.
     */
    public static ProgressDialog createLoadingDialog(Context ctx, boolean cancelable) {
        final ProgressDialog dialog = new ProgressDialog(ctx,
                R.style.BravenoLoadingDialog);
        try {
            if (ctx instanceof Activity && !((Activity) ctx).isFinishing()) {
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dialog.setContentView(R.layout.braveno_progressbar_content_center);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
