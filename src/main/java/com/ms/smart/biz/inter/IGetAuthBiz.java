/*
 * Declares an auth-info fetch whose success callback carries no data, only the fact that the fetch
 * succeeded.
 */
package com.ms.smart.biz.inter;

public interface IGetAuthBiz {

    void getAuthInfo(OnGetAuthListener authListener);

    interface OnGetAuthListener{
        void onGetAuthSuccess();
        void onGetAuthFail(String string);
        void onGetAuthException(String string);
    }
}
