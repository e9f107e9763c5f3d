package com.braveno.sdk.webview;

import com.ms.smart.view.webview.WebFunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public class OpenAddressBookSetting extends WebFunction {

    public static String JS_METHOD_NAME = "openAddressBook";

    public OpenAddressBookSetting(Activity context, JavascriptBridge jsBridge) {
        super(context, jsBridge);
    }

    @Override
    public String execute(JSONObject json) {
        Log.i("ContentValues", String.valueOf(json));
        openSetting(mContext);
        return null;
    }

    public void openSetting(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Log.d("ContentValues", "getPackageName(): " + context.getPackageName());
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

}
