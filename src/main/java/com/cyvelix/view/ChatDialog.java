/*
 * Builds a non-cancelable AlertDialog through chained setters that all write into one shared
 * builder; show then creates a fresh dialog from whatever the builder holds. Button clicks reach
 * the caller's listener with this ChatDialog as the argument rather than the platform dialog.
 */
package com.cyvelix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 客服界面的提示框: 标题、内容和一到两个按钮
 */
public class ChatDialog {

    public interface onClickListener {
        void onClick(ChatDialog dialog);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ChatDialog(Context context) {
        // Not cancelable, so a back press or a touch outside does not close it; only a button or
        // dismiss does.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public ChatDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ChatDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ChatDialog setLeftButton(String text, final onClickListener listener) {
        // Left maps to the negative slot and right to the positive one; the platform decides where
        // each appears on screen.
        builder.setNegativeButton(text, wrap(listener));
        return this;
    }

    public ChatDialog setRightButton(String text, final onClickListener listener) {
        builder.setPositiveButton(text, wrap(listener));
        return this;
    }

    private DialogInterface.OnClickListener wrap(final onClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // A null listener still gives a working button, which then only closes the dialog
                // as AlertDialog does by default.
                if (listener != null) {
                    listener.onClick(ChatDialog.this);
                }
            }
        };
    }

    /** Shows the title, message and buttons set last; a dialog this one still shows is closed first. */
    public void show() {
        dismiss();
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        // dialog is null until the first show, so calling dismiss before then does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
