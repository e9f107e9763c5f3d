/*
 * Declares device binding by termphyno and an authentication-result query, each with its own
 * success, fail and exception callbacks. Binding success carries a message string.
 */
package com.ms.smart.biz.inter;

public interface IBindDevBiz {
    public void bindDev(String termphyno, IBindDevBiz.OnDevBindListenner listenner);
    public interface OnDevBindListenner {
        void onBindSuccess(String msg);

        void onBindFail(String failMsg);

        void onBindException(String msg);
    }

    interface OnAuthenticationResultListenner {
        void onAuthenticationResultSuccess(String responseJson);

        void onAuthenticationResultFail(String failMsg);

        void onAuthenticationResultException(String msg);
    }

    /**
     * Success hands the response back as a single string rather than as a map.
     */
    void getAuthenticationResult(String s, String userName, OnAuthenticationResultListenner onAuthenticationResultListenner);
}
