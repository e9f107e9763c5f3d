/*
 * Implements the fee presenter contract using AuthZfbBizImpl, with the presenter as the listener.
 * getFee shows a non-blocking loading indicator (flag false). Each callback hides it, then passes
 * the fee map to setData or shows the error or exception, all with the false flag.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.AuthZfbBizImpl;
import com.ms.smart.biz.inter.IFeeBiz;
import com.ms.smart.presenter.inter.IFeePresenter;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

public class AuthZfbPresenterImpl implements IFeePresenter, IFeeBiz.OnFeeListenner {

    private IFeeView feeView;
    private IFeeBiz feeBiz;

    public AuthZfbPresenterImpl(IFeeView feeView) {
        this.feeView = feeView;
        feeBiz = new AuthZfbBizImpl();
    }

    @Override
    public void getFee() {
        feeView.showLoading(false);
        feeBiz.getFee(AuthZfbPresenterImpl.this);
    }

    @Override
    public void onFeeSuccess(Map<String, String> feeInfo) {
        feeView.hideLoading(false);
        feeView.setData(feeInfo);
    }

    @Override
    public void onFeeFail(String code, String errInfo) {
        feeView.hideLoading(false);
        // The biz's error code is forwarded along with the message.
        feeView.showError(code, errInfo, false);
    }

    @Override
    public void onFeeException(String errInfo) {
        feeView.hideLoading(false);
        feeView.showException(errInfo, false);
    }
}
