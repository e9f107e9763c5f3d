/*
 * Sends a merchant request and reports the outcome. reqMerchant opens the loading state and calls
 * an EwmReqBizImpl with this presenter as the listener. Each callback closes the loading state
 * with the same true flag. Success calls reqMerchantSucceed, and failure and exception both call
 * reqMerchantFail with the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.EwmReqBizImpl;
import com.ms.smart.biz.inter.IEwmReqBiz;
import com.ms.smart.presenter.inter.IEwmReqPresenter;
import com.ms.smart.viewInterface.IEwmReqView;

public class EwmReqPresenterImpl implements IEwmReqPresenter,
        IEwmReqBiz.EwmReqListener {
    private final IEwmReqView mIEwmReqView;
    private final EwmReqBizImpl mEwmReqBiz;

    public EwmReqPresenterImpl(IEwmReqView mIEwmReqView) {
        this.mIEwmReqView = mIEwmReqView;
        this.mEwmReqBiz = new EwmReqBizImpl();
    }

    @Override
    public void reqMerchant() {
        mIEwmReqView.showLoading(true);
        // The request takes no arguments from the screen, so any data it sends is gathered by the
        // business object itself.
        mEwmReqBiz.reqMerchant(this);
    }

    @Override
    public void onEwmReqSuccess() {
        mIEwmReqView.hideLoading(true);
        mIEwmReqView.reqMerchantSucceed();
    }

    @Override
    public void onEwmReqFail(String msg) {
        mIEwmReqView.hideLoading(true);
        // Failure and exception give the view the same call, so it cannot tell them apart.
        mIEwmReqView.reqMerchantFail(msg);
    }

    @Override
    public void onEwmReqException(String msg) {
        mIEwmReqView.hideLoading(true);
        mIEwmReqView.reqMerchantFail(msg);

    }
}
