/*
 * Declares the two steps of an enterprise real-name submission. The text step takes a
 * CertificationBean and the picture step takes eight image arguments. Each step reports back
 * through its own listener, with separate success, failure and exception callbacks.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.CertificationBean;

import java.util.Map;

public interface IEnterpriseBiz {

    void realNameMsg(CertificationBean bean,OnAuthTextListener authTextListener);

    void realNamePic(String frontPhoto,String backPhoto,String signature,String longLegalPersonPhoto,String businessLicense,String companyLicensePhoto,String tax,String institutionCode, OnAuthPicListener authPicListener);

    interface OnAuthTextListener{
        void onAuthTextSuccess(Map<String , String> map);

        /**
         * Failure carries both an HTTP code and an error code, while the exception path carries
         * only one message string.
         */
        void onAuthTextFail(String httpCode, String errorCode);

        void onAuthTextException(String string);
    }

    interface OnAuthPicListener{
        void onAuthPicSuccess();

        void onAuthPicFail(String httpCode, String errorCode);

        void onAuthPicException(String string);
    }
}
