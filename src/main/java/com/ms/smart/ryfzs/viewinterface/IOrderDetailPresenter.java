/*
 * Requests the details of a single order by its id.
 */
package com.ms.smart.ryfzs.viewinterface;

/**
 * 订单详情的方法抽出
 */

public interface IOrderDetailPresenter {
    void getOrderDetail(String orderId);
}
