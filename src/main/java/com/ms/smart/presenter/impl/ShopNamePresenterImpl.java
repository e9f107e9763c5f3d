/*
 * Asks ShopNameBizImpl for a random shop name based on a remark string and forwards the resulting
 * map to an IShopNameView. The presenter listens for its own request, so showLoading(true) in
 * getRandomShopName is matched by hideLoading(true) in each of the three callbacks.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShopNameBizImpl;
import com.ms.smart.biz.inter.IShopNameBiz;
import com.ms.smart.presenter.inter.IShopNamePresenter;
import com.ms.smart.viewInterface.IShopNameView;

import java.util.Map;

public class ShopNamePresenterImpl implements IShopNamePresenter,
        IShopNameBiz.OnShopNameListener {

    private IShopNameView shopNameView;
    private ShopNameBizImpl shopNameBiz;

    public ShopNamePresenterImpl(IShopNameView shopNameView) {
        this.shopNameView = shopNameView;
        shopNameBiz = new ShopNameBizImpl();
    }

    @Override
    public void getRandomShopName(String shopRemark) {
        shopNameView.showLoading(true);
        // Passing this routes the reply to onShopNameSuccess, onShopNameFail or
        // onShopNameException.
        shopNameBiz.getRandomShopName(shopRemark, this);
    }

    @Override
    public void onShopNameSuccess(Map<String, String> result) {
        shopNameView.hideLoading(true);
        shopNameView.onShopNameSuccess(result);
    }

    @Override
    public void onShopNameFail(String msg) {
        shopNameView.hideLoading(true);
        // Loading uses true, but the error and exception are shown with false; only a message
        // arrives here, so the code is an empty string.
        shopNameView.showError("", msg, false);
    }

    @Override
    public void onShopNameException(String msg) {
        shopNameView.hideLoading(true);
        shopNameView.showException(msg, false);
    }
}
