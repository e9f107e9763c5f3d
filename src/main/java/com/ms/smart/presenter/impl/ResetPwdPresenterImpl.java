/*
 * Presenter that sets a new password. resetPwd shows loading and passes the phone, the message
 * value and the new password to ForgetPwdBizImpl.setNewPwd with this object as the listener. Each
 * callback hides loading before reporting success, the failure message or the exception text to
 * the view. Failures use showError with an empty code, and exceptions use showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ForgetPwdBizImpl;
import com.ms.smart.biz.inter.IForgetPwdBiz;
import com.ms.smart.presenter.inter.IResetPwdPresenter;
import com.ms.smart.viewInterface.IResetPwdView;

public class ResetPwdPresenterImpl implements IResetPwdPresenter, IForgetPwdBiz.OnSetNewPwdListener {

    private IResetPwdView resetPwdView;
    private IForgetPwdBiz forgetPwdBiz;

    public ResetPwdPresenterImpl(IResetPwdView resetPwdView) {
        this.resetPwdView = resetPwdView;
        forgetPwdBiz = new ForgetPwdBizImpl();
    }

    @Override
    public void resetPwd(String phone, String msg, String password) {
        resetPwdView.showLoading(true);
        forgetPwdBiz.setNewPwd(phone, msg, password, this);
    }

    @Override
    public void onSetNewPwdSuccess() {
        resetPwdView.hideLoading(true);
        resetPwdView.showSuccess();
    }

    @Override
    public void onSetNewPwdFail(String msg) {
        resetPwdView.hideLoading(true);
        resetPwdView.showError("", msg, true);
    }

    @Override
    public void onSetNewPwdException(String exception) {
        resetPwdView.hideLoading(true);
        resetPwdView.showException(exception, true);
    }
}
