/*
 * Uploads a merchant bean and reports back through the listener; success carries no data, while
 * failure and exception each carry a string.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.UploadMerchantBean;

public interface IQualificationBiz {
    void uploadMerchantInfo(UploadMerchantBean merchantBean, OnQualificationListener listener);
    interface OnQualificationListener {
        void onSuccess();
        void onFail(String msg);
        void oException(String e);
    }
}
