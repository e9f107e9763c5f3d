/*
 * Creates an order from an amount, and fetches a Tdcode by order number.
 */
package com.ms.smart.presenter.inter;

public interface INoCardPayPresenter {

    void createOrder(String tradeAmount);
    void getTdcode(String orderNo);
}
