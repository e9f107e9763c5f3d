/*
 * Every public show method funnels into showSnackBar, which makes a Snackbar on the given view,
 * recolours its text and background, optionally adds an action and shows it. The latest bar is
 * kept in a static field so dismissSnackBar can hide it. A dismiss callback clears that field only
 * when it still refers to the bar being dismissed.
 */
package com.ms.smart.util;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.ms.smart.R;

public class SnackUtils {


    /**
     * Most recently shown bar, or null once it is dismissed; a new show overwrites it without this
     * code dismissing the earlier one.
     */
    private static Snackbar snackbar;

    /**
     * 显示短时间的Snackbar
     */
    public static void showShortSnack(View view, CharSequence message) {
        // Defaults: white text on the lightblack colour, and no action, since a null action makes
        // showSnackBar ignore the -1 colour.
        showSnackBar(view, message, Snackbar.LENGTH_SHORT,UIUtils.getColor(R.color.white),UIUtils.getColor(R.color.lightblack), null, -1, null);
    }

    /**
     * 显示短时间的Snackbar
     */
    public static void showShortSnack(View view, CharSequence message, int messageColor,int messageBackGroundColor) {
        showSnackBar(view, message, Snackbar.LENGTH_SHORT,messageColor,messageBackGroundColor, null, -1, null);
    }


    /**
     * 显示短时间的带有一个Action的Snackbar
     */
    public static void showShortSnack(View view, CharSequence message,  int messageColor,int messageBackGroundColor, CharSequence action, int actionColor, View.OnClickListener listener) {
        showSnackBar(view, message, Snackbar.LENGTH_SHORT,messageColor, messageBackGroundColor,action, actionColor, listener);
    }

    /**
     * 显示长时间的Snackbar
     */
    public static void showLongSnack(View view, CharSequence message, int messageColor, int messageBackGroundColor) {
        showSnackBar(view, message, Snackbar.LENGTH_LONG,messageColor,messageBackGroundColor, null, -1, null);
    }


    /**
     * 显示长时间的带有一个Action的Snackbar
     */
    public static void showLongSnack(View view, CharSequence message, int messageColor, int messageBackGroundColor, CharSequence action, int actionColor, View.OnClickListener listener) {
        showSnackBar(view, message, Snackbar.LENGTH_LONG,messageColor,messageBackGroundColor, action, actionColor, listener);
    }

    /**
     * 显示用户设置时间的Snackbar
     */
    public static void showIndefiniteSnack(View view, CharSequence message, int duration, int messageColor, int messageBackGroundColor) {
        // duration goes straight through, so it may be a LENGTH_* constant or a custom length in
        // milliseconds.
        showSnackBar(view, message, duration,messageColor,messageBackGroundColor, null, -1, null);
    }

    /**
     * 显示用户设置时间的带有一个Action的Snackbar
     */
    public static void showIndefiniteSnack(View view, CharSequence message, int duration, int messageColor, int messageBackGroundColor,CharSequence action, int actionColor, View.OnClickListener listener) {
        showSnackBar(view, message, duration,messageColor,messageBackGroundColor, action, actionColor, listener);
    }

    private static void showSnackBar(View view, CharSequence message, int duration,int messageColor,int messageBackGroundColor, CharSequence action,  int actionColor, View.OnClickListener listener) {

        // Any value other than LENGTH_INDEFINITE goes to make directly; in the else branch
        // duration equals LENGTH_INDEFINITE, so setDuration re-applies it and the bar stays until
        // dismissed.
        if (duration != Snackbar.LENGTH_INDEFINITE) {
            snackbar = Snackbar.make(view, message, duration);
        } else {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        }

        //更改默认的颜色
        View snackView = snackbar.getView();
        // snackbar_text is the message TextView inside the Material Snackbar layout; its colour
        // has to be set on that view directly.
        TextView mMessageView = snackView.findViewById(R.id.snackbar_text);
        mMessageView.setTextColor(messageColor);
        snackView.setBackgroundColor(messageBackGroundColor);

        //判断action是否为空及onclickListener是否为空
        if (action != null && action.length() > 0 && listener != null){
            snackbar.setActionTextColor(actionColor);
            snackbar.setAction(action, listener);
        }

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // The identity check keeps a late dismissal of an older bar from clearing the
                // field while a newer bar is showing.
                if (snackbar == transientBottomBar) {
                    snackbar = null;
                }
            }
        });
        snackbar.show();
    }


    public static void dismissSnackBar() {

        // No-op when nothing is tracked; clearing the field here means the dismiss callback later
        // finds no match and changes nothing.
        if(snackbar != null){
            snackbar.dismiss();
            snackbar = null;
        }

    }
}
