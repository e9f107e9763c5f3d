/*
 * Requests a random shop name for a shop type, and returns a string map on success or a message on
 * failure or exception.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IShopNameBiz {
    void getRandomShopName(String shopType, OnShopNameListener listener);
    interface OnShopNameListener {
        void onShopNameSuccess(Map<String,String> map);
        void onShopNameFail(String msg);
        void onShopNameException(String msg);
    }
}
