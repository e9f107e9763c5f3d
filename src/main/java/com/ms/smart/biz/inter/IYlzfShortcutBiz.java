/*
 * Creates an order from amount, name, card number, bank area, phone and id-number strings, and
 * returns a string map on success.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IYlzfShortcutBiz {
    void createOrder(String finalAmount, String realName, String cardNo, String bankArea, String tel, String idNo, OnOrderListener listener);
    interface OnOrderListener {
        void onOrderSuccess(Map<String,String> result);
        void onOrderFail(String msg);
        void onOrderException(String msg);
    }
}
