// Stand-in for Zhima credit's CreditApp: the authorization app is not here, so every authorization is cancelled.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class CreditApp {
    private static CreditApp instance;

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) instance = new CreditApp();
        return instance;
    }

    public void authenticate(Activity activity, String appId, String params, String sign,
                             Map<String, String> extParams, ICreditListener listener) {
        listener.onCancel();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
