/*
 * Loads fee data for a view. getFee shows loading and asks a fee business object, which answers
 * through the three listener callbacks here. Each callback hides loading, then gives the view the
 * fee map, the error code and message, or the exception text. Loading is shown and hidden with the
 * same false flag, so the calls pair up.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.FeeBizImpl;
import com.ms.smart.biz.inter.IFeeBiz;
import com.ms.smart.presenter.inter.IFeePresenter;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

public class FeePresenterImpl implements IFeePresenter, IFeeBiz.OnFeeListenner {

    private IFeeView feeView;
    private IFeeBiz feeBiz;

    public FeePresenterImpl(IFeeView feeView) {
        this.feeView = feeView;
        this.feeBiz = new FeeBizImpl();
    }
    @Override
    public void getFee() {
        feeView.showLoading(false);
        feeBiz.getFee(this);
    }

    @Override
    public void onFeeSuccess(Map<String, String> feeMap) {
        feeView.hideLoading(false);
        feeView.setData(feeMap);
    }

    @Override
    public void onFeeFail(String code, String errorInfo) {
        feeView.hideLoading(false);
        feeView.showError(code, errorInfo, false);
    }

    @Override
    public void onFeeException(String exception) {
        feeView.hideLoading(false);
        feeView.showException(exception, false);
    }
}
