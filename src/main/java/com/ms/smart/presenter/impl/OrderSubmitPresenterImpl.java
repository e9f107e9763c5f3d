/*
 * Coordinates the order confirmation screen: it loads the receiver address through an
 * IGetReceiverBiz and submits the order through an IOrderSubmitBiz, listening to both. The address
 * load opens with showLoading(false), and its callbacks close with hideLoading(false). Submission
 * opens with showLoading(true), and its callbacks close with hideLoading(true), so each operation
 * opens and closes its own flag value. Results, errors and exceptions from both go back to the
 * single IOrderSubmitView.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.GetReceiverBizImpl;
import com.ms.smart.biz.impl.OrderSubmiBizImpl;
import com.ms.smart.biz.inter.IGetReceiverBiz;
import com.ms.smart.biz.inter.IOrderSubmitBiz;
import com.ms.smart.presenter.inter.IOrderSubmitPresenter;
import com.ms.smart.viewInterface.IOrderSubmitView;

import java.util.Map;

/**
 * 订单确认的Presenter实现类
 */

public class OrderSubmitPresenterImpl implements IOrderSubmitPresenter, IGetReceiverBiz.OnGetReceiverListenner, IOrderSubmitBiz.OnOrderSubmitListenner {

    private IOrderSubmitView orderSubmitView;
    private IGetReceiverBiz getReceiverBiz;
    private IOrderSubmitBiz orderSubmitBiz;

    public OrderSubmitPresenterImpl(IOrderSubmitView view){
        this.orderSubmitView = view;
        getReceiverBiz = new GetReceiverBizImpl();
        orderSubmitBiz = new OrderSubmiBizImpl();
    }

    /**
     * 获取收货地址
     */

    @Override
    public void getReceiver() {
        orderSubmitView.showLoading(false);
        getReceiverBiz.getReceiver(this);
    }

    /**
     * 订单提交
     * @param productId 商品id
     * @param addressId 地址id
     */
    @Override
    public void orderSubmit(String productId, String addressId) {
        orderSubmitView.showLoading(true);
        orderSubmitBiz.orderSubmit(productId, addressId, this);
    }

    /**
     * 获取收货地址成功
     * @param map 数据
     */
    @Override
    public void onGetReceiverSuccess(Map<String, String> map) {
        orderSubmitView.hideLoading(false);
        orderSubmitView.refreshViewByData(map);
    }

    /**
     * 获取收货地址失败
     * @param code 错误码
     * @param message 失败提示信息
     */
    @Override
    public void onGetReceiverFail(String code, String message) {
        orderSubmitView.hideLoading(false);
        orderSubmitView.showError(code, message, false);
    }

    /**
     * 获取收货地址Exception
     * @param message 异常信息
     */
    @Override
    public void onGetReceiverException(String message) {
        orderSubmitView.hideLoading(false);
        orderSubmitView.showException(message, false);
    }

    /**
     * 订单提交请求成功
     * @param orderId 订单Id
     * @param PayToken paytoken
     */
    @Override
    public void onOrderSubmitSuccess(String orderId, String PayToken) {
        orderSubmitView.hideLoading(true);
        // The order id and pay token are forwarded unchanged; the presenter keeps no copy of them.
        orderSubmitView.orderSubmitSuccess(orderId, PayToken);
    }

    /**
     * 订单提交请求失败
     * @param message 失败提示信息
     */
    @Override
    public void onOrderSubmitFail(String message) {
        orderSubmitView.hideLoading(true);
        // The submit fail callback carries no error code, so showError receives an empty code. The
        // last argument is true here, unlike the false used for receiver load errors.
        orderSubmitView.showError("", message, true);
    }

    /**
     * 订单提交请求 Exception
     * @param message 异常提示信息
     */
    @Override
    public void onOrderSubmitException(String message) {
        orderSubmitView.hideLoading(true);
        orderSubmitView.showException(message, true);
    }
}
