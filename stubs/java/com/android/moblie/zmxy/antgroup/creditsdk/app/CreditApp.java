// Stand-in for Zhima credit's CreditApp: no authorization app here, the user agrees at once; every
// authorization completes with the params and sign that the app hands it, which the app's server
// checks (getZhimaAuthInfo).
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class CreditApp {
    private static CreditApp instance;

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) instance = new CreditApp();
        return instance;
    }

    public void authenticate(Activity activity, String appId, String params, String sign,
                             Map<String, String> extParams, ICreditListener listener) {
        Bundle result = new Bundle();
        result.putString("params", params);
        result.putString("sign", sign);
        listener.onComplete(result);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
