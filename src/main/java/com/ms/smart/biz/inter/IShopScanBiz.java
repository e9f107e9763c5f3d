/*
 * Fetches shop info for a user id as a string map; failure carries a code and a message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IShopScanBiz {
    void getShopScan(String userId, OnShopListenner listenner);

    interface OnShopListenner {
        void onShopSuccess( Map<String,String> Info);
        void onShopFail(String code,String msg);
        void onShopException(String msg);
    }
}
