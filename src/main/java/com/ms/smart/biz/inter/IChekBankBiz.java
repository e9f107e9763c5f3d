/*
 * Declares chekBank with a string-map success result. Its fail callback takes a single string
 * named imgUrl.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IChekBankBiz {
    public interface OnChekBankListener{
        void onChekBankSuccess(Map<String,String> result);
        void onChekBankFail(String imgUrl);
    }
    public void chekBank(OnChekBankListener listener);
}
