/*
 * Declares a fee lookup that returns nothing directly; the fee data arrives as a string map on
 * success, and otherwise as failure or exception text.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IFeeBiz {

    void getFee(OnFeeListenner listenner);

    interface OnFeeListenner{
        void onFeeSuccess(Map<String , String> map);

        void onFeeFail(String httpCode,String string);

        void onFeeException(String string);
    }
}
