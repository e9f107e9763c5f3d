// Stand-in for PayEco's PayecoPluginPayCallBack.
package com.payeco.android.plugin;

public interface PayecoPluginPayCallBack {
    void callBack(String result, String errCode, String errMsg);
}
