/*
 * Keeps the title and message in fields, so they can be set before or after the dialog is shown.
 * onCreate copies them into the layout's views, and later setter calls update both the field and
 * the view. The single button only dismisses, so callers react through the dismiss listener.
 */
package com.ms.smart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ms.smart.R;

/**
 * A result dialog with a title, a message and one button that closes it.
 */
public class CustomAlertDialog extends Dialog {
    private TextView mTvTitle;
    private TextView mTvMsg;
    private String mTitle;
    private String mMsg;

    public CustomAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_alert);
        mTvTitle = (TextView) findViewById(R.id.dialog_tv_title);
        mTvMsg = (TextView) findViewById(R.id.dialog_tv_msg);
        // Values set before the first show are applied here, because the views did not exist when
        // the setters ran.
        mTvTitle.setText(mTitle);
        mTvMsg.setText(mMsg);
        findViewById(R.id.dialog_bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
        // The view is null until onCreate has run, and the stored field covers that case.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    public void setMsg(String msg) {
        mMsg = msg;
        if (mTvMsg != null) {
            mTvMsg.setText(msg);
        }
    }

    public void setCustomDismisssListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }
}
