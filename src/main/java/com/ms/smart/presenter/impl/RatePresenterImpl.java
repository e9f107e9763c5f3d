/*
 * Presenter that loads a list of rate maps. getRate shows loading and asks RateBizImpl for the
 * data with this object as the listener. Each callback hides loading before handing the list, the
 * code and message, or the exception text to the view. All four loading calls pass false.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RateBizImpl;
import com.ms.smart.biz.inter.IRateBiz;
import com.ms.smart.presenter.inter.IRatePresenter;
import com.ms.smart.viewInterface.IRateView;

import java.util.List;
import java.util.Map;

public class RatePresenterImpl implements IRatePresenter, IRateBiz.OnRateListener {

    private IRateView mRateView;
    private IRateBiz mRateBiz;

    public RatePresenterImpl(IRateView mRateView) {
        this.mRateView = mRateView;
        this.mRateBiz = new RateBizImpl();
    }

    @Override
    public void getRate() {
        mRateView.showLoading(false);
        mRateBiz.getRate(this);
    }

    @Override
    public void onRateSuccess(List<Map<String, String>> list) {
        mRateView.hideLoading(false);
        mRateView.setData(list);
    }

    @Override
    public void onRateFail(String code, String msg) {
        mRateView.hideLoading(false);
        mRateView.showError(code, msg, false);
    }

    @Override
    public void onRateException(String exception) {
        mRateView.hideLoading(false);
        mRateView.showException(exception, false);
    }
}
