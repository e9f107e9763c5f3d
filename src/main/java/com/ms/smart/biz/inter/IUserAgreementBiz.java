/*
 * Fetches the user agreement URL as a plain string, or a message on failure or exception.
 */
package com.ms.smart.biz.inter;

public interface IUserAgreementBiz {
    void getUserAgreementUrl(OnUserAgreementListener listener);

    interface OnUserAgreementListener {
        void onUserAgreementSuccess(String url);

        void onUserAgreementFail(String msg);

        void onUserAgreementException(String e);
    }
}
