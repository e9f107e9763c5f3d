/*
 * Connects a card-swipe screen to the deal business object. swipe starts a deal for a given value
 * and swipeBalance starts a balance query; both first put the view in its dealing state. The
 * callbacks forward results straight to dedicated view methods and do not hide any loading state.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DealBizImpl;
import com.ms.smart.biz.inter.IDealBiz;
import com.ms.smart.presenter.inter.IDealPresenter;
import com.ms.smart.viewInterface.IDealView;

public class DealPresenterImpl implements IDealPresenter,IDealBiz.OnDealListenner,IDealBiz.OnBalanceListener{
private IDealView dealView;
    private IDealBiz dealBiz;

    public DealPresenterImpl(IDealView dealView) {
        this.dealView = dealView;
        dealBiz=new DealBizImpl();
    }

    /**
     * The fac string is passed to deal without any change.
     */
    @Override
    public void swipe(String fac) {
        dealView.showDealing();
        dealBiz.deal(fac,this);
    }

    @Override
    public void swipeBalance() {
        dealView.showDealing();
        dealBiz.swipeBalance(this);
    }

    /**
     * The view's dealSuccess and dealFail handle leaving the dealing state, since this presenter
     * calls nothing to end it.
     */
    @Override
    public void onDealSuccess(String result) {
        dealView.dealSuccess(result);
    }

    @Override
    public void onDealFail(String code, String msg) {

        dealView.dealFail(code,msg);
    }

    @Override
    public void onBalanceSuccess(String balance) {
        dealView.balanceSuccess(balance);
    }

    @Override
    public void onBalanceFail(String msg) {
        dealView.balanceFail(msg);
    }
}
