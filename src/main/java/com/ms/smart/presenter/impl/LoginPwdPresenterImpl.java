/*
 * Changes the bound phone number using outMobile and a pin. The business object is created from
 * LoginPwdBizImpl but is typed as the change-phone interface. Each of the three callbacks hides
 * the loading indicator shown in changePhone, then reports success, a failure message with an
 * empty code, or an exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.LoginPwdBizImpl;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.presenter.inter.IChangePhonePresenter;
import com.ms.smart.viewInterface.IChangePhoneView;

public class LoginPwdPresenterImpl implements IChangePhonePresenter
        ,IChangePhoneBiz.OnChangePhoneListener {
    private IChangePhoneView changePhoneView;
    private IChangePhoneBiz mChangePhoneBiz;

    public LoginPwdPresenterImpl(IChangePhoneView changePhoneView) {
        this.changePhoneView = changePhoneView;
        mChangePhoneBiz = new LoginPwdBizImpl();
    }


    @Override
    public void changePhone(String outMobile, String pin) {

        changePhoneView.showLoading(true);
        // No validation happens here, so both values reach the business object as given.
        mChangePhoneBiz.changePhone(outMobile,pin,this);
    }

    @Override
    public void onChangePhoneSuccess() {
        changePhoneView.hideLoading(true);
        changePhoneView.ChangePhoneSuccess();
    }

    @Override
    public void onChangePhoneFail(String msg) {
        changePhoneView.hideLoading(true);
        changePhoneView.showError("",msg,true);
    }

    @Override
    public void onChangePhoneException(String msg) {
        changePhoneView.hideLoading(true);
        changePhoneView.showException(msg,true);
    }
}
