/*
 * Updates the merchant name from a business number, and reads the current name. A class
 * implementing both listeners gets a single onSuccess, onFail and oException shared by both calls,
 * since the signatures are identical.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IUpdateMerchantNameBiz {
    void updateMerchantName(String businessNo, OnUpdateMerchantNameListener listener);
    void getMerchantName(OnGetMerchantListener listener);
    interface OnUpdateMerchantNameListener {
        void onSuccess(Map<String, String> map);
        void onFail(String msg);
        void oException(String e);
    }
    interface OnGetMerchantListener {
        void onSuccess(Map<String, String> map);
        void onFail(String msg);
        void oException(String e);
    }
}
