/*
 * Loads one product's details. getProductDetail shows loading with flag false and asks
 * IProductDetailBiz for the product by id, with this presenter as listener. The detail callbacks
 * close loading with the same flag, then pass the detail map, the error message or the exception
 * message to IProductDetailView.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ProductDetailBizImpl;
import com.ms.smart.biz.inter.IProductDetailBiz;
import com.ms.smart.presenter.inter.IProductDetailPresenter;
import com.ms.smart.viewInterface.IProductDetailView;

import java.util.Map;

/**
 * 商品详情的Presenter实现类
 */

public class ProductDetailPresenterImpl implements IProductDetailPresenter, IProductDetailBiz.OnProductDetailListenner {

    private IProductDetailView productDetailView;
    private IProductDetailBiz productDetailBiz;

    public ProductDetailPresenterImpl(IProductDetailView view) {
        this.productDetailView = view;
        productDetailBiz = new ProductDetailBizImpl();
    }

    /**
     * 获取商品详情
     * @param id 商品id
     */
    @Override
    public void getProductDetail(String id) {
        productDetailView.showLoading(false);
        productDetailBiz.getProductDetail(id, this);
    }

    /**
     * 获取商品详情成功
     * @param map 商品详情
     */
    @Override
    public void onDetailSuccess(Map<String, String> map) {
        productDetailView.hideLoading(false);
        // The map is handed over as received; no fields are read here.
        productDetailView.refreshViewByData(map);
    }

    /**
     * 获取商品详情失败
     * @param message 失败提示
     */
    @Override
    public void onDetailError(String message) {
        productDetailView.hideLoading(false);
        // onDetailError supplies no code, so showError gets an empty string in its place.
        productDetailView.showError("", message, false);
    }

    /**
     * 获取商品详情异常
     * @param message 异常提示
     */
    @Override
    public void onDetailException(String message) {
        productDetailView.hideLoading(false);
        productDetailView.showException(message, false);
    }
}
