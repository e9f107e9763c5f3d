/*
 * Cancels one order, identified by its order number string.
 */
package com.ms.smart.presenter.inter;

public interface ICancelOrderPresenter {
    void cancelOrder(String orderNo);
}
