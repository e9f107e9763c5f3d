/*
 * Sends a merchant request with only a listener; success carries no data, while failure and
 * exception each carry a string.
 */
package com.ms.smart.biz.inter;

public interface IXwReqBiz {
    void reqMerchant(OnXwReqListener listener);

    interface OnXwReqListener {
        void  onXwReqSuccess();
        void  onXwReqFail(String msg);
        void  onXwReqException(String e);
    }
}
