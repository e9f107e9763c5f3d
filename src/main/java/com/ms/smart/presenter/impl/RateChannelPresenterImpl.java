/*
 * Presenter that connects a rate-channel view to RateChannelBizImpl through four request and
 * callback pairs: query the channel, update the channel rate, query an app setting switch, and set
 * that switch. Each request method shows loading and hands this object to the business layer as
 * the listener. The matching success, fail or exception callback then hides loading and forwards
 * the result to the view. The boolean given to showLoading is repeated in hideLoading for the same
 * request: false for the channel query, true for the other three.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RateChannelBizImpl;
import com.ms.smart.biz.inter.IRateChannelBiz;
import com.ms.smart.presenter.inter.IRateChannelPresenter;
import com.ms.smart.viewInterface.IRateChanneView;

import java.util.Map;

public class RateChannelPresenterImpl implements IRateChannelPresenter, IRateChannelBiz.OnRateChannelListener,
        IRateChannelBiz.OnUpdateRateChannelListener, IRateChannelBiz.AppSetSwitch, IRateChannelBiz.OnQueryAppSetSwitchListener {
    /**
     * Typed as the concrete class rather than IRateChannelBiz, and final, so it is set once in the
     * constructor.
     */
    private final RateChannelBizImpl mRateChannelBiz;
    private IRateChanneView rateChanneView;

    public RateChannelPresenterImpl(IRateChanneView rateChanneView) {
        this.rateChanneView = rateChanneView;
        mRateChannelBiz = new RateChannelBizImpl();
    }

    @Override
    public void queryChanne() {
        rateChanneView.showLoading(false);
        mRateChannelBiz.queryChannel(this);
    }

    /**
     * cr is passed on unchanged. Its fail and exception callbacks keep the error code and send
     * both code and message to updateChanneFail instead of the generic showError.
     */
    @Override
    public void updateChannel(String cr) {
        rateChanneView.showLoading(true);
        mRateChannelBiz.updateChannelRate(cr, this);
    }

    @Override
    public void queryAppSetSwitch() {
        rateChanneView.showLoading(true);
        mRateChannelBiz.queryAppSetSwitch(this);
    }

    /**
     * into_switch is forwarded unchanged, but the business call takes the listener first and the
     * value second.
     */
    @Override
    public void appSetSwitch(String into_switch) {
        rateChanneView.showLoading(true);
        mRateChannelBiz.appSetSwitch(this,into_switch);
    }

    @Override
    public void onRateChannelFail(String msg) {
        rateChanneView.hideLoading(false);
        rateChanneView.showError("", msg, true);
    }

    @Override
    public void onRateChannelException(String exception) {
        rateChanneView.hideLoading(false);
        rateChanneView.showError("", exception, true);
    }

    @Override
    public void onRateChannelSuccess(Map<String, String> map) {
        rateChanneView.hideLoading(false);
        rateChanneView.queryChanneSucceed(map);
    }

    @Override
    public void onUpdateRateChannelFail(String code, String msg) {
        rateChanneView.hideLoading(true);
        rateChanneView.updateChanneFail(code, msg);
    }

    @Override
    public void onUpdateRateChannelException(String code, String msg) {
        rateChanneView.hideLoading(true);
        rateChanneView.updateChanneFail(code, msg);
    }

    @Override
    public void onUpdateRateChannelSuccess(Map<String, String> map, String msg) {
        rateChanneView.hideLoading(true);
        rateChanneView.updateChanneSucceed(map, msg);
    }

    @Override
    public void onQueryAppSetSwitchFail(String msg) {
        rateChanneView.hideLoading(true);
        rateChanneView.showError("", msg, true);
    }

    @Override
    public void onQueryAppSetSwitchException(String exception) {
        rateChanneView.hideLoading(true);
        rateChanneView.showError("", exception, true);
    }

    @Override
    public void onQueryAppSetSwitchSuccess(Map<String, String> map) {
        rateChanneView.hideLoading(true);
        rateChanneView.queryAppSetSwitchSuccess(map);
    }

    @Override
    public void onAppSetSwitchFail(String msg) {
        rateChanneView.hideLoading(true);
        rateChanneView.showError("", msg, true);
    }

    @Override
    public void onAppSetSwitchException(String exception) {
        rateChanneView.hideLoading(true);
        rateChanneView.showError("", exception, true);
    }

    /**
     * The returned map is dropped; the view only learns that setting the switch succeeded.
     */
    @Override
    public void onAppSetSwitchSuccess(Map<String, String> map) {
        rateChanneView.hideLoading(true);
        rateChanneView.appSetSwitchSuccess();
    }
}
