package com.ms.smart.util;

import android.app.Activity;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;

import java.util.HashMap;

/**
 * 芝麻信用授权: hands the signed request to the credit SDK, which answers through the listener
 * (and LoanActivity forwards its activity results to CreditApp).
 */
public class CreditAuthHelper {

    public static void creditAuth(Activity activity, String appId, String params, String sign,
                                  HashMap<String, String> extParams, ICreditListener listener) {
        CreditApp creditApp = CreditApp.getOrCreateInstance(activity.getApplicationContext());
        creditApp.authenticate(activity, appId, params, sign, extParams, listener);
    }
}
