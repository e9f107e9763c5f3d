/*
 * Declares a phone change from a new mobile number and verCode. Success carries no data, and
 * failures carry a message.
 */
package com.ms.smart.biz.inter;

public interface IChangePhoneBiz {
    public interface  OnChangePhoneListener{
        void onChangePhoneSuccess();
        void onChangePhoneFail(String failMsg);
        void onChangePhoneException(String msg);
    }
    public void changePhone(String mobilePhone, String verCode,OnChangePhoneListener listener);
}
