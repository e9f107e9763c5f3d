/*
 * Pays an order identified by its number, with a phone string.
 */
package com.ms.smart.presenter.inter;

/**
 * 支付
 */

public interface IShopPayPresenter {
    void pay(String phone, String orderNo);
}
