/*
 * Declares checkVerCode by scene and mobile phone, with a payload-free success and
 * message-carrying failure callbacks.
 */
package com.ms.smart.biz.inter;

public interface ICheckCodeBiz {
    public interface OnCheckCodeListener{
        void onCheckCodeSuccess();
        void onCheckCodeFail(String failMsg);
        void onCheckCodeException(String msg);
    }
    public void checkVerCode(String scene, String  mobilePhone, OnCheckCodeListener listener);
}
