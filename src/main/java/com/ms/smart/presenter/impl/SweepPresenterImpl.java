/*
 * Submits a scanned auth code through SweepBizImpl and reports the result to an ISweepView, with
 * the presenter as its own listener. swipe calls showDealing before the request, and the outcome
 * reaches the view as dealSuccess or dealFail with no separate hide call.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.SweepBizImpl;
import com.ms.smart.biz.inter.ISweepBiz;
import com.ms.smart.presenter.inter.ISweepPresenter;
import com.ms.smart.viewInterface.ISweepView;

public class SweepPresenterImpl implements ISweepPresenter, ISweepBiz.OnDealListenner {

    private ISweepView sweepView;
    private ISweepBiz sweepBiz;

    public SweepPresenterImpl(ISweepView sweepView) {
        this.sweepView = sweepView;
        sweepBiz = new SweepBizImpl();
    }

    @Override
    public void swipe(String authCode) {
        sweepView.showDealing();
        sweepBiz.deal(authCode, this);
    }

    @Override
    public void onDealSuccess(String msg) {
        // Any closing of the dealing state is left to the view's dealSuccess and dealFail.
        sweepView.dealSuccess(msg);
    }

    @Override
    public void onDealFail(String code, String msg) {
        // The code and message are passed on unchanged.
        sweepView.dealFail(code, msg);
    }

}
