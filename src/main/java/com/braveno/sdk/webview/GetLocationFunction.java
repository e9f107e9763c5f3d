package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.location.Location;

import com.braveno.sdk.BravenoWebViewActivity;
import com.braveno.sdk.callback.LocationCallback;
import com.braveno.sdk.device.DeviceInfo;
import com.braveno.sdk.device.LocationHelper;
import com.braveno.sdk.model.LocationModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:获取客户端定位信息，包括经纬度
 */
public class GetLocationFunction extends WebFunction {

    private static final String TAG = GetLocationFunction.class.getSimpleName();

    public static String JS_METHOD_NAME = "getLongitudeLatitude";

    private static LocationModel mLocation;

    private String callback_name = null;


    public GetLocationFunction(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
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
                if (mContext instanceof BravenoWebViewActivity) {
                    ((BravenoWebViewActivity) mContext).accessFineLocationOrCoarseLocation(locationServicePermissionCallbackListener);
                }
            }
        });

        return null;
    }

    private LocationServicePermissionCallbackListener locationServicePermissionCallbackListener = new LocationServicePermissionCallbackListener() {
        @Override
        public void onSuccess() {
            // 获取经纬度 Begin
            LocationHelper.init(mContext, locationCallback);
            // 获取经纬度 End
        }

        @Override
        public void onFailed() {
            try {
                JSONObject data = new JSONObject();
                data.put("status", "1");
                requireJs(callback_name, data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationReceived(Location location) {
            mLocation = new LocationModel();
            mLocation.setLongitude(location.getLongitude());
            mLocation.setLatitude(location.getLatitude());
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = new JSONObject();
                        data.put("status", "0");
                        data.put("longitude", mLocation.getLongitude());
                        data.put("latitude", mLocation.getLatitude());
                        data.put("mobileModel", DeviceInfo.getModel());
                        requireJs(callback_name, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onNoLocation() {
            try {
                JSONObject data = new JSONObject();
                data.put("status", "1");
                requireJs(callback_name, data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    };

    public interface LocationServicePermissionCallbackListener {
        void onSuccess();

        void onFailed();
    }
}
