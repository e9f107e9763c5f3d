/*
 * Declares one merchant request; it returns nothing, so its outcome arrives only through
 * EwmReqListener as success, failure text or exception text.
 */
package com.ms.smart.biz.inter;

public interface IEwmReqBiz {

    void reqMerchant(EwmReqListener reqListener);

    interface EwmReqListener{
        void onEwmReqSuccess();

        void onEwmReqFail(String string);

        void onEwmReqException(String string);
    }
}
