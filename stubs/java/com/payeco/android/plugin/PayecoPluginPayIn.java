// Stand-in for PayEco's PayecoPluginPayIn: the plug-in is not here, so every payment comes back cancelled by the user (W101), unpaid.
package com.payeco.android.plugin;

import android.content.Context;

import java.util.Map;

public class PayecoPluginPayIn {
    public static void doPay(Context context, Map<String, Object> params, PayecoPluginPayCallBack callBack) {
        callBack.callBack("{\"respCode\":\"W101\",\"respDesc\":\"用户取消支付\"}", null, null);
    }
}
