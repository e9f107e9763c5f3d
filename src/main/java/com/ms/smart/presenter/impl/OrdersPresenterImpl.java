/*
 * Serves the order list and order sign-off. getOrders fetches orders by status through an
 * IOrdersBiz, and orderSign signs one order through an IOrderSignBiz, with this presenter as the
 * listener for both. List results go to the IOrdersView with loading flag false, and sign results
 * go to a separate IOrderSignView with flag true. The sign path works only when that second view
 * was supplied to the constructor.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.OrderBizImpl;
import com.ms.smart.biz.impl.OrderSignBizImpl;
import com.ms.smart.biz.inter.IOrderSignBiz;
import com.ms.smart.biz.inter.IOrdersBiz;
import com.ms.smart.presenter.inter.IOrdersPresenter;
import com.ms.smart.viewInterface.IOrderSignView;
import com.ms.smart.viewInterface.IOrdersView;

import java.util.List;
import java.util.Map;

/**
 * 订单列表的Presenter实现类
 */

public class OrdersPresenterImpl implements IOrdersPresenter, IOrdersBiz.OnOrdersListenner, IOrderSignBiz.OnSignListener {

    private IOrdersView ordersView;
    private IOrdersBiz ordersBiz;
    private IOrderSignBiz orderSignBiz;
    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, so orderSign and the sign callbacks need the two-argument form.
     */
    private IOrderSignView orderSignView;

    /**
     * Leaves orderSignView unset, so an instance built this way supports only the order list
     * calls.
     */
    public OrdersPresenterImpl(IOrdersView view){
        this.ordersView = view;
        ordersBiz = new OrderBizImpl();
        orderSignBiz = new OrderSignBizImpl();
    }

    public OrdersPresenterImpl(IOrdersView view, IOrderSignView signView){
        this.ordersView = view;
        this.orderSignView = signView;
        ordersBiz = new OrderBizImpl();
        orderSignBiz = new OrderSignBizImpl();
    }

    /**
     * 查询用户订单
     * @param status 订单状态
     */
    @Override
    public void getOrders(String status) {
        ordersView.showLoading(false);
        ordersBiz.getOrders(status, this);
    }

    /**
     * 订单签收
     * @param id 订单 id
     */
    @Override
    public void orderSign(String id) {
        orderSignView.showLoading(true);
        orderSignBiz.signOrder(id, this);
    }

    /**
     * 查询用户订单成功
     */
    @Override
    public void onOrdersSuccess(List<Map<String, String>> list) {
        ordersView.hideLoading(false);
        ordersView.refreshViewByData(list);
    }

    /**
     * 查询用户订单失败
     * @param message 失败提示信息
     */
    @Override
    public void onOrdersFail(String message) {
        ordersView.hideLoading(false);
        // The orders fail callback has no code, so showError gets an empty string in its place.
        ordersView.showError("", message, false);
    }

    /**
     * 查询用户订单 Exception
     * @param message 异常提示信息
     */
    @Override
    public void onOrdersException(String message) {
        ordersView.hideLoading(false);
        ordersView.showException(message, false);
    }

    /**
     * 订单签收成功
     */
    @Override
    public void onSignSuccess() {
        orderSignView.hideLoading(true);
        orderSignView.signSucess();
    }

    /**
     * 订单签收失败
     * @param message 失败提示信息
     */
    @Override
    public void onSignFail(String message) {
        orderSignView.hideLoading(true);
        orderSignView.showError("", message, true);
    }

    /**
     * 订单签收 Exception
     * @param message 异常提示信息
     */
    @Override
    public void onSignExcpetion(String message) {
        orderSignView.hideLoading(true);
        orderSignView.showException(message, true);
    }
}
