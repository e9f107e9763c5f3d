/*
 * Sends a code for a phone and type, and checks an entered code.
 */
package com.ms.smart.presenter.inter;

public interface ICodeVerifyPresenter {
    void getMsg(String phoneNo, String type);
    void checkCode(String phoneNo, String code);
}
