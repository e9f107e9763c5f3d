/*
 * Requests the payment channels for a type and a rate string, and reports the result through the
 * listener.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

public interface IPublickCounterBiz {
    void getPayChannel(String type, String rate, OnPublickCounterListener listener);

    interface OnPublickCounterListener {
        /**
         * Failure also receives a type string next to the message, while success receives a whole
         * RespListBean.
         */
        void onPublickCounterFail(String type, String msg);

        void onPublickCounterSuccess(RespListBean list);

        void onPublickCounterException(String msg);
    }
}
