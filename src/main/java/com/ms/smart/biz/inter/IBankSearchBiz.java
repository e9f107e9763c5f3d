/*
 * Declares getBankList with no filter arguments. Banks arrive as a list of string maps, and
 * failures as messages.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IBankSearchBiz {
    public interface OnBanksListener{
        void onBanksSuccess(List<Map<String,String>> banks);
        void onBanksFail(String failMsg);
        void onBanksException(String msg);
    }
    public void getBankList( OnBanksListener listener);
}
