/*
 * Declares a text-auth submission in two overloads, with and without real_name, plus a
 * register-status query. Both listeners take string maps on success. Only the auth listener has a
 * fail callback, which carries two strings.
 */
package com.ms.smart.biz.inter;

import java.util.Map;

public interface IAuth1Biz {
    public interface OnAuthTextListener{
        void onAuthTextSuccess(Map<String,String> values);
        void onAuthTextFail(String message, String failMessage);
        void onAuthTextException(String exception);
    }
    public interface OnQueryRealListener {
        void onQueryRealSuccess(Map<String, String> values);
        void onQueryRealException(String exception);
    }
    public void authTextSubmit(OnAuthTextListener listener);
    public void authTextSubmit(String real_name,OnAuthTextListener listener);
    public void queryRegisterStatus(String return_name,OnQueryRealListener listener);
}
