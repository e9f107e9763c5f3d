/*
 * Handles the page call registered as shareLink. It ignores its argument, logs the call, and
 * returns a fixed JSON string as its reply.
 */
package com.ms.smart.view.webview;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class BackFunction extends WebFunction {

    private static final String TAG = "BackFunction";
    /**
     * Key under which WebViewFactory registers this class; it hides the inherited static field of
     * the same name.
     */
    public static String JS_METHOD_NAME = "shareLink";
    public BackFunction(Activity context, JavascriptBridge javascriptBridge) {
        super(context, javascriptBridge);
    }

    @Override
    public String execute(JSONObject arg) {
        Log.d(TAG, "execute: BackFunction 调用成功" );

        return "{\"ret\":\"执行返回成功!\"}";
    }

}
