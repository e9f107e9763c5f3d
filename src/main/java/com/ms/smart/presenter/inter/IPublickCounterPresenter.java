/*
 * Requests pay channels for an order number and a payment amount.
 */
package com.ms.smart.presenter.inter;

public interface IPublickCounterPresenter {
    void getPayChannel(String orderNo,String payAmount);
}
