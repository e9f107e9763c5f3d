package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.content.Intent;

import com.braveno.sdk.BravenoWebViewActivity;
import com.braveno.sdk.callback.LifecycleCallback;
import com.braveno.sdk.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePhotoFromAlbumFunction extends WebFunction {

    public static String JS_METHOD_NAME = "takePhotoFromAlbum";

    private static String callback_name;

    public static String USER_NAME_KEY = "username";
    private static String userName;

    public TakePhotoFromAlbumFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        if (json == null) {
            return "{\"ret\":\"参数有误\"}";
        }
        try {
            callback_name = json.optString("callbackName", null);
            userName = json.getString(USER_NAME_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback_name == null) {
            return "{\"ret\":\"参数有误\"}";
        }
        ((BravenoWebViewActivity) mContext).showCameraAndWriteExternal(permissionCallback);
        return null;
    }

    private LifecycleCallback permissionCallback = new LifecycleCallback() {
        @Override
        public void onStart() {
            ((BravenoWebViewActivity) mContext).takePhotoFromAlbum(new ResultCallback() {
                @Override
                public void onResult(String result) {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("success", "1");
                        data.put("imageData", result);
                        requireJs(callback_name, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("success", "0");
                        data.put("imageData", "");
                        requireJs(callback_name, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onStop() {
            try {
                JSONObject data = new JSONObject();
                data.put("success", "0");
                data.put("data", "");
                requireJs(callback_name, data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
