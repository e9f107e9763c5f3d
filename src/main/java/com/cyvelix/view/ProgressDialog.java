/*
 * Thin wrapper over the platform ProgressDialog: a non-cancelable box with a default loading text
 * that setContent replaces, while show, isShowing and dismiss pass straight through.
 */
package com.cyvelix.view;

import android.app.Activity;

/**
 * 客服界面的加载框
 */
public class ProgressDialog {

    private final android.app.ProgressDialog dialog;

    public ProgressDialog(Activity activity) {
        dialog = new android.app.ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
    }

    public void setContent(String content) {
        dialog.setMessage(content);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
