/*
 * Uploads merchant data packed into a single UploadMerchantBean argument.
 */
package com.ms.smart.presenter.inter;

import com.ms.smart.bean.UploadMerchantBean;

public interface IQualificationPresenter {
    void uploadMerchantInfo(UploadMerchantBean bean);
}
