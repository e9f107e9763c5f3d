/*
 * Places an order from the four strings the caller supplies. It shows the loading state with the
 * flag false and hands the request to the create-order business object, with itself as listener.
 * Each outcome hides that state, then reports success, an error or an exception to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CreateOrderBizImpl;
import com.ms.smart.biz.inter.ICreateOrderBiz;
import com.ms.smart.presenter.inter.ICreateOrderPresenter;
import com.ms.smart.viewInterface.ICreateOrderView;

public class CreateOrderPresenterImpl implements ICreateOrderPresenter,ICreateOrderBiz.OnCreateOrderListener{
    private ICreateOrderView createOrderView;
    private   ICreateOrderBiz mCreateOrderBiz;

    public CreateOrderPresenterImpl(ICreateOrderView createOrderView) {
        this.createOrderView = createOrderView;
        mCreateOrderBiz=new CreateOrderBizImpl();
    }

    /**
     * The SKU, quantity, address and delivery type are passed through as strings and are not
     * checked here.
     */
    @Override
    public void createOrder(String skuId, String buyNum, String addressId, String deliveryType) {
        createOrderView.showLoading(false);
        mCreateOrderBiz.createOrder(skuId, buyNum, addressId, deliveryType, this);
    }

    @Override
    public void onCreateOrderSuccess() {
        createOrderView.hideLoading(false);
        createOrderView.createOrderSuccess();
    }

    @Override
    public void onCreateOrderFail(String msg) {
        createOrderView.hideLoading(false);
        // The failure callback supplies only a message, so the code slot of showError is left
        // empty.
        createOrderView.showError("",msg,false);
    }

    @Override
    public void onCreateOrderException(String msg) {
        createOrderView.hideLoading(false);
        createOrderView.showException(msg,false);
    }
}
