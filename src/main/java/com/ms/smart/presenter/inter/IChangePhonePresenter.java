/*
 * Changes the phone using a new number and a verification code.
 */
package com.ms.smart.presenter.inter;

public interface IChangePhonePresenter {
    void changePhone(String phone,String code);
}
