/*
 * Looks up bank details for a card number through BankInfoBiz, with no loading indicator. Success
 * passes the details map to the view. Failure and exception both call getBankInfoFail without the
 * message, so the view only learns that the lookup failed.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.BankInfoBiz;
import com.ms.smart.biz.inter.IBankInfoBiz;
import com.ms.smart.presenter.inter.IBankInfoPresenter;
import com.ms.smart.viewInterface.IBankInfoView;

import java.util.Map;

public class BankInfoPresenterImpl implements IBankInfoPresenter, IBankInfoBiz.OnBankInfoListenner {

    IBankInfoView bankInfoView;
    IBankInfoBiz bankInfoBiz;

    public BankInfoPresenterImpl(IBankInfoView bankInfoView) {
        this.bankInfoView = bankInfoView;
        this.bankInfoBiz = new BankInfoBiz();
    }

    @Override
    public void getBankInfo(String cardNo) {
        // The result arrives at one of the three callbacks below; none of them changes any loading
        // state.
        bankInfoBiz.getBankInfo(cardNo, BankInfoPresenterImpl.this);
    }

    @Override
    public void onBankInfoSuccess(Map<String, String> bankInfo) {
        bankInfoView.getBankInfoSuccess(bankInfo);
    }

    @Override
    public void onBankInfoFail(String errInfo) {
        bankInfoView.getBankInfoFail();
    }

    @Override
    public void onBankInfoException(String errInfo) {
        bankInfoView.getBankInfoFail();
    }
}
