package com.ms.smart.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ms.smart.R;

/**
 * A small centred dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        mTvMessage = findViewById(R.id.tv_loading_message);
        setCanceledOnTouchOutside(false);
    }

    public void show(String message, boolean cancelable) {
        mTvMessage.setText(message);
        setCancelable(cancelable);
        show();
    }
}
