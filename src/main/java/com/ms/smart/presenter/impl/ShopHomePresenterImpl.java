/*
 * Loads the shop's product list from ShopHomeBizImpl and pushes it into an IShopHomeView. The
 * presenter acts as its own listener: getPosList shows loading with false, and each of the three
 * callbacks hides it with the same flag before it hands on the data, an error or an exception
 * message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShopHomeBizImpl;
import com.ms.smart.biz.inter.IShopHomeBiz;
import com.ms.smart.presenter.inter.IShopHomePresenter;
import com.ms.smart.viewInterface.IShopHomeView;

import java.util.List;
import java.util.Map;

public class ShopHomePresenterImpl implements IShopHomePresenter, IShopHomeBiz.OnGetProductsListenner {

    private IShopHomeView shopHomeView;
    private IShopHomeBiz shopHomeBiz;

    public ShopHomePresenterImpl(IShopHomeView shopHomeView) {
        this.shopHomeView = shopHomeView;
        shopHomeBiz = new ShopHomeBizImpl();
    }

    @Override
    public void getPosList() {
        // The outcome returns to onProductsSuccess, onProductsFail or onProductsException on this
        // object.
        shopHomeView.showLoading(false);
        shopHomeBiz.getProducts(this);
    }

    @Override
    public void onProductsSuccess(List<Map<String, String>> resultMap) {
        shopHomeView.hideLoading(false);
        shopHomeView.refreshViewByData(resultMap);
    }

    @Override
    public void onProductsFail(String msg) {
        shopHomeView.hideLoading(false);
        // The fail callback gives only a message, so an empty string stands in for the error code.
        shopHomeView.showError("", msg, false);
    }

    @Override
    public void onProductsException(String msg) {
        shopHomeView.hideLoading(false);
        shopHomeView.showException(msg, false);
    }
}
