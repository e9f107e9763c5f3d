/*
 * Implements the change-phone contract, backed by BankCardBizImpl. changePhone shows a blocking
 * loading indicator and passes the phone and code to the biz, with this presenter as listener.
 * Each callback hides loading, then reports success, an error with an empty code, or an exception.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.BankCardBizImpl;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.presenter.inter.IChangePhonePresenter;
import com.ms.smart.viewInterface.IChangePhoneView;

public class BankCardPresenterImpl implements IChangePhonePresenter, IChangePhoneBiz.OnChangePhoneListener {

    private IChangePhoneView changePhoneView;
    private IChangePhoneBiz mChangePhoneBiz;

    public BankCardPresenterImpl(IChangePhoneView iChangePhoneView) {
        changePhoneView = iChangePhoneView;
        mChangePhoneBiz = new BankCardBizImpl();
    }

    @Override
    public void changePhone(String phone, String code) {
        changePhoneView.showLoading(true);
        // The result arrives at one of the three onChangePhone callbacks below.
        mChangePhoneBiz.changePhone(phone, code, BankCardPresenterImpl.this);

    }

    @Override
    public void onChangePhoneSuccess() {
        changePhoneView.hideLoading(true);
        changePhoneView.ChangePhoneSuccess();
    }

    @Override
    public void onChangePhoneFail(String errInfo) {
        changePhoneView.hideLoading(true);
        changePhoneView.showError("", errInfo, true);
    }

    @Override
    public void onChangePhoneException(String errInfo) {
        changePhoneView.hideLoading(true);
        changePhoneView.showException(errInfo, true);
    }
}
