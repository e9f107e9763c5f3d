/*
 * Declares bankCardIdentify for a card number. Success passes bank info as one string, and failure
 * passes nothing.
 */
package com.ms.smart.biz.inter;

public interface IApiGateWayBiz {
    public interface BankCardIdentifyListener{
        void onBankCardIdentifySuccess(String bankInfo);
        void onBankCardIdentifyFail();
    }
    public void bankCardIdentify(String bankNum, BankCardIdentifyListener listener);
}
