/*
 * Uploads merchant qualification data. uploadMerchantInfo shows loading with flag true and hands
 * the UploadMerchantBean to IQualificationBiz with an anonymous listener. That listener's
 * callbacks close loading with the same flag before reporting to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.UploadMerchantBean;
import com.ms.smart.biz.impl.QualificationBizImpl;
import com.ms.smart.biz.inter.IQualificationBiz;
import com.ms.smart.presenter.inter.IQualificationPresenter;
import com.ms.smart.viewInterface.IQualificationView;

public class QualificationPresenterImpl implements IQualificationPresenter {

    private IQualificationView qualificationView;
    private IQualificationBiz qualificationBiz;
     public QualificationPresenterImpl(IQualificationView view){
         qualificationView = view;
         qualificationBiz = new QualificationBizImpl();
     }

    @Override
    public void uploadMerchantInfo(UploadMerchantBean uploadMerchantBean) {
        qualificationView.showLoading(true);
        // The listener is a new anonymous class for each call rather than the presenter itself,
        // and it reads qualificationView from the enclosing instance.
        qualificationBiz.uploadMerchantInfo(uploadMerchantBean, new IQualificationBiz.OnQualificationListener() {
            @Override
            public void onSuccess() {
                qualificationView.hideLoading(true);
                qualificationView.onCommitSuccess();
            }

            @Override
            public void onFail(String message) {
                qualificationView.hideLoading(true);
                qualificationView.onCommitFail(message);
            }

            @Override
            public void oException(String message) {
                qualificationView.hideLoading(true);
                // Exceptions are reported through onCommitFail just like failures, so the view
                // sees a single failure path.
                qualificationView.onCommitFail(message);
            }
        });
    }
}
