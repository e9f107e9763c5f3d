/*
 * Fetches receivers, and submits an order for an id and a receiver id.
 */
package com.ms.smart.presenter.inter;

public interface IOrderSubmitPresenter {
    void getReceiver();
    void orderSubmit(String id, String receiverId);
}
