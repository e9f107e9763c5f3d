/*
 * Cancels an order by its id. cancelOrder shows loading and passes this presenter to the biz layer
 * as listener. Whichever of the success, failure or exception callbacks arrives hides loading
 * before telling the view. Success carries no data, so the view only learns that the cancellation
 * went through.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CancelOrderBizImpl;
import com.ms.smart.biz.inter.ICancelOrderBiz;
import com.ms.smart.presenter.inter.ICancelOrderPresenter;
import com.ms.smart.viewInterface.ICancelOrderView;

public class CancelOrderPresenter implements ICancelOrderPresenter,ICancelOrderBiz.OnCancelOrderListener{

    private ICancelOrderView cancelOrderView;

    private ICancelOrderBiz mCancelOrderBiz;

    public CancelOrderPresenter(ICancelOrderView view) {
        this.cancelOrderView = view;
        mCancelOrderBiz = new CancelOrderBizImpl();
    }

    @Override
    public void cancelOrder(String orderId) {
        cancelOrderView.showLoading(false);
        mCancelOrderBiz.cancelOrder(orderId,this);
    }

    @Override
    public void onCancelOrderSuccess() {
        cancelOrderView.hideLoading(false);
        cancelOrderView.cancelOrderSuccess();
    }

    @Override
    public void onCancelOrderFail(String error) {
        cancelOrderView.hideLoading(false);
        // An empty string fills the code slot, since this failure callback supplies only the error
        // text.
        cancelOrderView.showError("",error,false);
    }

    @Override
    public void onCancelOrderException(String errorMsg) {
        cancelOrderView.hideLoading(false);
        cancelOrderView.showException(errorMsg,false);
    }
}
