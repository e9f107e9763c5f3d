/*
 * Changes the account's phone number using a verification code. changePhone shows loading with the
 * true flag and passes this presenter to the biz layer as listener. Each callback hides loading
 * with that same flag before reporting success, the error text or the exception message to the
 * view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ChangePhoneBizImpl;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.presenter.inter.IChangePhonePresenter;
import com.ms.smart.viewInterface.IChangePhoneView;

public class ChangePhonePresenterImpl implements IChangePhonePresenter,IChangePhoneBiz.OnChangePhoneListener{

    private IChangePhoneView changePhoneView ;

    private IChangePhoneBiz mChangePhoneBiz;

    public ChangePhonePresenterImpl(IChangePhoneView v) {
        this.changePhoneView = v;
        mChangePhoneBiz = new ChangePhoneBizImpl();
    }

    @Override
    public void changePhone(String phoneNum, String code) {
        changePhoneView.showLoading(true);
        mChangePhoneBiz.changePhone(phoneNum,code,this);

    }

    @Override
    public void onChangePhoneSuccess() {
        changePhoneView.hideLoading(true);
        // Success carries no data; the view is only told that the change went through.
        changePhoneView.ChangePhoneSuccess();
    }

    @Override
    public void onChangePhoneFail(String error) {
        changePhoneView.hideLoading(true);
        changePhoneView.showError("",error,true);
    }

    @Override
    public void onChangePhoneException(String errorMsg) {
        changePhoneView.hideLoading(true);
        changePhoneView.showException(errorMsg,true);
    }
}
