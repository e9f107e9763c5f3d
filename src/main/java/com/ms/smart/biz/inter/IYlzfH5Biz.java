/*
 * Creates an order from product, total-amount and pay-type strings; success returns a string map,
 * and other outcomes a message.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IYlzfH5Biz {
    void createOrder(String shopProduct, String tradePayTotal, String payType, OnOrderListener listener);
    interface OnOrderListener {
        void onOrderSuccess(Map<String,String> result);
        void onOrderFail(String msg);
        void onOrderException(String msg);
    }
}
