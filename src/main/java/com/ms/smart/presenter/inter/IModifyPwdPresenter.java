/*
 * Password change that takes the old, new and repeated passwords, plus onDestroy.
 */
package com.ms.smart.presenter.inter;

public interface IModifyPwdPresenter {
    void modifyPwd(String oldPwd, String pwd, String rePwd);
    void onDestroy();
}
