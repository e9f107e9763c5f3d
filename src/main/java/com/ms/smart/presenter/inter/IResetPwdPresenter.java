/*
 * Resets a password from a user name, a new password and a verification code.
 */
package com.ms.smart.presenter.inter;

public interface IResetPwdPresenter {
    void resetPwd(String userName, String password, String code);
}
