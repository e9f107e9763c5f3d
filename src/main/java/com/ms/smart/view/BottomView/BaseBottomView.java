/*
 * Wraps a Dialog whose window sits at the bottom at full width, with a FrameLayout as its whole
 * content; findViewById, show, dismiss and the cancel setting all act on that dialog.
 */
package com.ms.smart.view.BottomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A sheet at the bottom of the screen; subclasses inflate their content into contentContainer.
 */
public class BaseBottomView {
    protected Context mContext;
    protected ViewGroup contentContainer;
    private final Dialog mDialog;

    public BaseBottomView(Context context) {
        mContext = context;
        contentContainer = new FrameLayout(context);
        mDialog = new Dialog(context);
        // Must come before setContentView; Android refuses window features once content has been
        // set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentContainer);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the content's own background and shape show
            // instead of the dialog's frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, and only as tall as the content a subclass adds to contentContainer.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public BaseBottomView setCancelable(boolean cancelable) {
        // The one flag covers both the back key and touches outside the sheet.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void dismissImmediately() {
        mDialog.dismiss();
    }
}
