/*
 * Submits a payment by channel id and total price through ShopPayBizImp and routes the outcome to
 * an IShopPayView. Two success callbacks lead to different view calls: onWxCode passes on a pay
 * code and message, and onAcountPaySuccess passes on an order number. Each of the four callbacks
 * hides the loading that pay showed, using the same true flag.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShopPayBizImp;
import com.ms.smart.biz.inter.IShopPayBiz;
import com.ms.smart.presenter.inter.IShopPayPresenter;
import com.ms.smart.viewInterface.IShopPayView;

public class ShopPayPresenterImpl implements IShopPayPresenter,
        IShopPayBiz.OnPayListenner {

    private IShopPayView shopPayView;
    private IShopPayBiz shopPayBiz;

    public ShopPayPresenterImpl(IShopPayView shopPayView) {
        this.shopPayView = shopPayView;
        shopPayBiz = new ShopPayBizImp();
    }

    @Override
    public void pay(String payModeChannelId, String totalPrice) {
        shopPayView.showLoading(true);
        // The presenter is the listener, so exactly one of onWxCode, onAcountPaySuccess, onFail or
        // onException is expected to close this loading state.
        shopPayBiz.pay(payModeChannelId, totalPrice, this);
    }

    @Override
    public void onWxCode(String paycode, String payMsg) {
        shopPayView.hideLoading(true);
        shopPayView.toWxCode(paycode, payMsg);
    }

    @Override
    public void onAcountPaySuccess(String orderNo) {
        shopPayView.hideLoading(true);
        shopPayView.toAccountPaySuccess(orderNo);
    }

    @Override
    public void onFail(String msg) {
        shopPayView.hideLoading(true);
        // Only a message is supplied, so the error code is an empty string.
        shopPayView.showError("", msg, true);
    }

    @Override
    public void onException(String msg) {
        shopPayView.hideLoading(true);
        shopPayView.showException(msg, true);
    }
}
