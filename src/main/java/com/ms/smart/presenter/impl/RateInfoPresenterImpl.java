/*
 * Presenter for a rate-information view with two flows: loading the rate list for a customer and
 * submitting a rate change. Rate-list callbacks hide loading with false and update callbacks with
 * true. Failures and exceptions of both flows end in the view's updateRateFail with only the
 * message, so the code argument is not passed on.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RateInfoBiz;
import com.ms.smart.biz.inter.IRateInfoBiz;
import com.ms.smart.presenter.inter.IRateInfoPresenter;
import com.ms.smart.viewInterface.IRateInfoView;

import java.util.List;
import java.util.Map;

public class RateInfoPresenterImpl implements IRateInfoPresenter, IRateInfoBiz.OnRateInfoListenner, IRateInfoBiz.OnUpdateRateListenner {

    IRateInfoView rateInfoView;
    IRateInfoBiz rateInfoBiz;

    public RateInfoPresenterImpl(IRateInfoView rateInfoView) {
        this.rateInfoView = rateInfoView;
        rateInfoBiz = new RateInfoBiz();
    }

    /**
     * Forwards all three arguments to the business layer, with this object as the rate-list
     * listener, and does not call showLoading first as AddDlsUpdateRate does; isfefresh is handed
     * on as is.
     */
    @Override
    public void getRateInfo(String custId, String isupdate, boolean isfefresh) {
        rateInfoBiz.getRateInfo(custId, isupdate, this, isfefresh);
    }

    /**
     * Shows loading, then passes into_switch and channelId in that order with this object as the
     * update listener.
     */
    @Override
    public void AddDlsUpdateRate(String into_switch,String channelId) {
        rateInfoView.showLoading(true);
        rateInfoBiz.AddDlsUpdateRate(into_switch,channelId, this);

    }

    @Override
    public void onRateInfoSuccess(List<Map<String, String>> list) {

        rateInfoView.hideLoading(false);
        rateInfoView.getRateInfoSuccess(list);

    }

    @Override
    public void onRateInfoFail(String code, String msg) {

        rateInfoView.hideLoading(false);
        rateInfoView.updateRateFail(msg);

    }

    @Override
    public void onRateInfoException(String msg) {

        rateInfoView.hideLoading(false);
        rateInfoView.updateRateFail(msg);

    }

    @Override
    public void onUpdateRateSuccess() {
        rateInfoView.hideLoading(true);
        rateInfoView.updateRateSuccess();
    }

    @Override
    public void onUpdateRateFail(String code, String msg) {
        rateInfoView.hideLoading(true);
        rateInfoView.updateRateFail(msg);
    }

    @Override
    public void onUpdateRateException(String msg) {
        rateInfoView.hideLoading(true);
        rateInfoView.updateRateFail(msg);
    }
}
