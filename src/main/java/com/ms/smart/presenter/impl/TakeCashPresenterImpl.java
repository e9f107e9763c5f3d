/*
 * Submits a cash withdrawal with a settle type, card number, serial id and amount through
 * TakeCashBizImpl and reports to an ITakeCashView. Acting as its own listener, the presenter shows
 * loading with true before the request and hides it with true in each of the three callbacks. On
 * success it forwards the order id and card number; otherwise it forwards the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.TakeCashBizImpl;
import com.ms.smart.biz.inter.ITakeCashBiz;
import com.ms.smart.presenter.inter.ITakeCashPresenter;
import com.ms.smart.viewInterface.ITakeCashView;

public class TakeCashPresenterImpl implements ITakeCashPresenter, ITakeCashBiz.OnTakeCashListenner {

    private ITakeCashView takeCashView;
    private ITakeCashBiz takeCashBiz;

    public TakeCashPresenterImpl(ITakeCashView takeCashView) {
        this.takeCashView = takeCashView;
        takeCashBiz = new TakeCashBizImpl();
    }

    @Override
    public void takeCash(String settleType, String cardNo, String serialId, String amount) {
        takeCashView.showLoading(true);
        // Passing this routes the reply to onTakeCashSuccess, onTakeCashFail or
        // onTakeCashException.
        takeCashBiz.takeCash(settleType, cardNo, serialId, amount, this);
    }

    @Override
    public void onTakeCashSuccess(String orderId, String cardNum) {
        takeCashView.hideLoading(true);
        takeCashView.takeCashSuccess(orderId, cardNum);
    }

    @Override
    public void onTakeCashFail(String msg) {
        takeCashView.hideLoading(true);
        // The failure callback provides no code, so an empty string is passed as the error code.
        takeCashView.showError("", msg, true);
    }

    @Override
    public void onTakeCashException(String msg) {
        takeCashView.hideLoading(true);
        takeCashView.showException(msg, true);
    }
}
