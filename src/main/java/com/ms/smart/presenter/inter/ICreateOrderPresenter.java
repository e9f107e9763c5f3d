/*
 * Creates an order from name, merchant, random code and category strings.
 */
package com.ms.smart.presenter.inter;

/**
 * 创建订单
 */

public interface ICreateOrderPresenter {
    void createOrder(String name, String merchantNo, String randomCode,String categoryId);
}
