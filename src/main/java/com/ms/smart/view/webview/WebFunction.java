package com.ms.smart.view.webview;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 调用H5方法基类
 */
public abstract class WebFunction implements JavascriptBridge.Function,OnActivityResultListener {

    protected Activity mContext;
    protected JavascriptBridge mJavascriptBridge;
    protected static String JS_METHOD_NAME;

    public WebFunction(Activity mContext, JavascriptBridge javascriptBridge) {
        this.mContext = mContext;
        this.mJavascriptBridge = javascriptBridge;

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    /**
     * 去调用H5中的js提供的方法
     */
    public void requireJs(String script, JSONObject arg) {
        mJavascriptBridge.requireJavascript(script, arg);
    }

    /**
     * 跳转新Activity并返回Js回调方法
     */
    public void startActivityForResult(Intent intent, int requestCode){
        mContext.startActivityForResult(intent,requestCode);
        boolean  b = mContext instanceof  CreditLoanActivity;

    }
}
