/*
 * Loads helper home data with no parameters; the listener gets a map on success, and only a
 * message on failure or exception.
 */
package com.ms.smart.ryfzs.viewinterface;

import java.util.Map;

public interface IGetHelperHomeBiz {
    void getHelperHome(OnGetHelperHomeListenner onGetHelperHomeListenner);

    interface OnGetHelperHomeListenner {
        void onGetHelperHomeSuccess(Map<String, String> map);

        void onGetHelperHomeFail(String msg);

        void onGetHelperHomeException(String msg);
    }
}
