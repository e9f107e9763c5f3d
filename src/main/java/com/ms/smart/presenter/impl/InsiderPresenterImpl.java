/*
 * Loads a map of insider data for a view. getInsider shows loading and calls the business object's
 * getInseder. The three callbacks each hide loading before passing the map to setInsiderData, or
 * the code, message or exception text to the view's error displays.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.InsiderBizImpl;
import com.ms.smart.biz.inter.IInsiderBiz;
import com.ms.smart.presenter.inter.IInsiderPresenter;
import com.ms.smart.viewInterface.IInsiderView;

import java.util.Map;

public class InsiderPresenterImpl implements IInsiderPresenter ,IInsiderBiz.OnInsederListenner{

    private IInsiderView feeView;
    private IInsiderBiz feeBiz;


    public InsiderPresenterImpl(IInsiderView feeView) {
        this.feeView = feeView;
        this.feeBiz = new InsiderBizImpl();
    }
    @Override
    public void getInsider() {
        feeView.showLoading(false);
        // This presenter is the listener, so the outcome arrives in the onInseder callbacks below.
        feeBiz.getInseder(this);
    }

    @Override
    public void onInsederSuccess(Map<String, String> insiderMap) {
        feeView.hideLoading(false);
        feeView.setInsiderData(insiderMap);
    }

    @Override
    public void onInsederFail(String code, String errorInfo) {
        feeView.hideLoading(false);
        // The code and message are passed through unchanged, with false as the last flag.
        feeView.showError(code, errorInfo, false);
    }

    @Override
    public void onInsederException(String exception) {
        feeView.hideLoading(false);
        feeView.showException(exception, false);
    }
}
