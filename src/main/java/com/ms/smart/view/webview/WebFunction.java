/*
 * Base class for handlers that the page calls by name. Each instance is built with either the
 * app's own bridge or the SDK bridge. requireJs calls back into the page through whichever bridge
 * was given. Subclasses supply execute and may override onActivityResult, whose default does
 * nothing.
 */
package com.ms.smart.view.webview;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 调用H5方法基类
 */
public abstract class WebFunction implements JavascriptBridge.Function,
        com.braveno.sdk.webview.JavascriptBridge.Function, OnActivityResultListener {

    protected Activity mContext;
    protected JavascriptBridge mJavascriptBridge;
    private com.braveno.sdk.webview.JavascriptBridge mBravenoBridge;
    /**
     * BackFunction declares its own static field of this name, which hides this one.
     */
    protected static String JS_METHOD_NAME;

    public WebFunction(Activity mContext, JavascriptBridge javascriptBridge) {
        this.mContext = mContext;
        this.mJavascriptBridge = javascriptBridge;

    }

    /** braveno SDK 的方法同样继承本类，经 SDK 的 JavascriptBridge 回调 H5 */
    public WebFunction(Activity mContext, com.braveno.sdk.webview.JavascriptBridge javascriptBridge) {
        this.mContext = mContext;
        this.mBravenoBridge = javascriptBridge;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    /**
     * 去调用H5中的js提供的方法
     */
    public void requireJs(String script, JSONObject arg) {
        // Each constructor sets only one of the two bridges, so this check picks the one supplied.
        if (mBravenoBridge != null) {
            mBravenoBridge.requireJavascript(script, arg);
        } else {
            mJavascriptBridge.requireJavascript(script, arg);
        }
    }

    /**
     * 跳转新Activity并返回Js回调方法
     */
    public void startActivityForResult(Intent intent, int requestCode){
        // The result goes to the activity's own onActivityResult; it reaches a handler only if the
        // activity passes it on.
        mContext.startActivityForResult(intent,requestCode);
        boolean  b = mContext instanceof  CreditLoanActivity;

    }
}
