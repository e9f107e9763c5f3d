package com.cyvelix.config.api;

import android.app.Activity;

/**
 * 宿主自定义的加载框
 */
public interface HttpRequestLoadingDialogCallBack {
    void onHttpRequestStart(Activity activity, String content);

    void onHttpRequestFinish(Activity activity);
}
