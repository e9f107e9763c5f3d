package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.braveno.sdk.BravenoWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 获取客戶端信息
 */
public class GetClientInfoFunction extends WebFunction {

    public static String JS_METHOD_NAME = "getClientInfo";

    private static String callback_name = null;

    private static final String TAG = GetClientInfoFunction.class.getSimpleName();

    private static final String SDK_VERSION_KEY = "SDKVersion";
    private static final String SDK_VERSION_CODE = "v1.0.3";
    private static final String FROM_SDK_KEY = "fromSDK";


    public GetClientInfoFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        if (json == null) {
            return "{\"ret\":\"参数有误\"}";
        }
        try {
            callback_name = json.getString("callbackName");
            if (mContext instanceof BravenoWebViewActivity) {
                String jsonInfo = ((BravenoWebViewActivity) mContext).getJsonParams();
                String tpfToken = ((BravenoWebViewActivity) mContext).getTpfToken();
                JSONObject data = null;
                if (!TextUtils.isEmpty(jsonInfo)) {
                    data = new JSONObject(jsonInfo);
                } else {
                    data = new JSONObject();
                    Log.i(TAG, data.toString());
                }
                data.put("tpfToken", tpfToken);
                data.put(FROM_SDK_KEY, "1");
                data.put(SDK_VERSION_KEY, SDK_VERSION_CODE);

                return data.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
