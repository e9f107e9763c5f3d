/*
 * Declares an auth submit that takes nothing but its listener, whose success callback carries no
 * data.
 */
package com.ms.smart.biz.inter;

public interface IAuth2Biz {
    public interface OnSubmitListener{
        void submitSuccess();
        void submitFail(String failMsg);
        void submitException(String msg);
    }
    public void authSubmit(OnSubmitListener listener);
}
