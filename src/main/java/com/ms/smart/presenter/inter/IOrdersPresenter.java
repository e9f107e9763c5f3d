/*
 * Orders filtered by a status string, plus signing one order by its number.
 */
package com.ms.smart.presenter.inter;

/**
 * 我的订单
 */

public interface IOrdersPresenter {
    void getOrders(String status);
    void orderSign(String orderNo);
}
