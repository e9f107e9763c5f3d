/*
 * Creates an order from product, order-type and pay-type strings, and returns a string map on
 * success.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IYlzfBiz {
    void createOrder(String shopProduct, String orderType, String payType, OnOrderListener listener);
    interface OnOrderListener {
        void onOrderSuccess(Map<String,String> result);
        void onOrderFail(String msg);
        void onOrderException(String msg);
    }
}
