/*
 * Wraps one request: the constructor may show a blocking progress box, and whichever of onSuccess
 * or onError is called posts to the main looper, closes the box there and then passes the text on
 * to the callback.
 */
package com.cyvelix.internet.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvelix.internet.api.HttpResultCallBack;

/**
 * 一次请求的订阅者: 可选地显示加载框, 在主线程把结果交给回调
 */
public class HttpSubscriber {

    /**
     * Shared by every instance, so onSuccess and onError can be called from any thread and still
     * reach the callback on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpResultCallBack callBack;
    private ProgressDialog dialog;

    public HttpSubscriber(Context context, boolean showLoading, String loadingTitle, HttpResultCallBack callBack) {
        this.callBack = callBack;
        // A box is shown only for an Activity that is not finishing, since a dialog needs a live
        // window; any other context simply gets no box.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(loadingTitle == null || loadingTitle.isEmpty() ? "加载中..." : loadingTitle);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void onSuccess(final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                callBack.onSuccess(result);
            }
        });
    }

    public void onError(final String errorMessage) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                callBack.onError(errorMessage);
            }
        });
    }

    private void dismiss() {
        // dialog stays null when no box was shown, and the isShowing check makes a second call
        // harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
