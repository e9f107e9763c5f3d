/*
 * Submits a new rate string; success carries no data, failure a code and a message, and exception
 * a message.
 */
package com.ms.smart.biz.inter;

public interface IUpdateRateBiz {
    void updateRate(String rate, OnUpdateRateListenner listenner);

    interface OnUpdateRateListenner {
        void onUpdateRateSuccess();

        void onUpdateRateFail(String code, String msg);

        void onUpdateRateException(String msg);
    }

}
