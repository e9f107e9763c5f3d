package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;

import com.braveno.sdk.BravenoWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:返回方法实现
 */
public class BackFunction extends WebFunction {

    public static String JS_METHOD_NAME = "back";

    private static String callback_name;


    public BackFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        try {
            callback_name = json == null ? "" : json.optString("callbackName");
            if (mContext instanceof BravenoWebViewActivity) {
                ((BravenoWebViewActivity) mContext).onBackPressed();

                if (!callback_name.isEmpty()) {
                    JSONObject data = new JSONObject("{\"ret\":\"执行返回成功!\"}");
                    requireJs(callback_name, data);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
