package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br>Description: 退出Activity任务 </br>
 */
public class ExitActivityFunction extends WebFunction {

    public static String JS_METHOD_NAME = "exit";

    private String callback_name = null;

    public ExitActivityFunction(Activity mContext, JavascriptBridge jsBridge) {
        super(mContext, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        if (json == null) {
            return "{\"ret\":\"参数有误\"}";
        }
        try {
            callback_name = json.getString("callbackName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContext.finish();
            }
        });
        return "{\"ret\":\"已退出\"}";
    }

}
