/*
 * One check call that takes a verification code, a mobile, a real name and two region codes.
 */
package com.ms.smart.presenter.inter;

public interface IAddDlsPresenter {
    void basicCheck(String verifyCode, String mobile, String realName, String cityCode, String areaCode);
}
