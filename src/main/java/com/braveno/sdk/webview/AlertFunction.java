package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Describe:显示方法实现
 */
public class AlertFunction extends WebFunction {

    private static final String TAG = AlertFunction.class.getSimpleName();

    public static String JS_METHOD_NAME = "toast";

    public AlertFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        Toast.makeText(mContext, String.valueOf(json), Toast.LENGTH_LONG).show();
        return "{\"ret\":\"执行显示成功!\"}";
    }

}
