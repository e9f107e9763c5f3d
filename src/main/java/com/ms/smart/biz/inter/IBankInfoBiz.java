/*
 * Declares getBankInfo for a card string. The listener gets a string map on success, or a message
 * on failure or exception.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IBankInfoBiz {
    public interface OnBankInfoListenner{
        void onBankInfoSuccess(Map<String,String> values);
        void onBankInfoFail(String failMsg);
        void onBankInfoException(String msg);
    }
    public void getBankInfo(String cardString,OnBankInfoListenner listenner);
}
