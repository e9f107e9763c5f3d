/*
 * Presenter for a single request action. rqstOut shows loading and passes this object to
 * RqstOutBizImpl as the listener, and each callback hides loading first. Success calls
 * RqstOutSucceed. Both the fail message and the exception text from onBanksException go to
 * RqstOutFail, so the view sees them the same way.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.RqstOutBizImpl;
import com.ms.smart.biz.inter.IRqstOutBiz;
import com.ms.smart.presenter.inter.IRqstOutPresenter;
import com.ms.smart.ryfzs.viewinterface.IRqstOutView;

public class RqstOutPresenterImpl implements IRqstOutPresenter, IRqstOutBiz.RqstOutListener {

    IRqstOutView rqstOutView;
    RqstOutBizImpl rqstOutBiz;

    public RqstOutPresenterImpl(IRqstOutView rqstOutView) {
        this.rqstOutView = rqstOutView;

        rqstOutBiz = new RqstOutBizImpl();
    }

    @Override
    public void rqstOut() {

        rqstOutView.showLoading(true);
        rqstOutBiz.rqstOut(this);

    }

    @Override
    public void onRqstOutSuccess() {
        rqstOutView.hideLoading(true);

        rqstOutView.RqstOutSucceed();
    }

    @Override
    public void onRqstOutFail(String msg) {
        rqstOutView.hideLoading(true);

        rqstOutView.RqstOutFail(msg);
    }

    @Override
    public void onBanksException(String exception) {
        rqstOutView.hideLoading(true);

        rqstOutView.RqstOutFail(exception);
    }
}
