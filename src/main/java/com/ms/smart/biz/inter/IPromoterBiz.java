/*
 * Submits a promoter application built from a user id plus contact, company, identity, licence and
 * SMS-code strings, and reports the outcome through the nested listener.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IPromoterBiz {
    void createPromoter(long userId, String phoneNumber, String addr, String company, String realName, String smsCode,
                        String idNo, String license, String dongliAccount, IPromoterBiz.OnOrderListener listener);
    /**
     * Success hands back a string map, while failure and exception each pass only a message.
     */
    interface OnOrderListener {
        void onOrderSuccess(Map<String,String> map);
        void onOrderFail(String msg);
        void onOrderException(String msg);
    }
}
