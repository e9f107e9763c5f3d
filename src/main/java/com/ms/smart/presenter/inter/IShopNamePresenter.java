/*
 * Requests a random shop name for one merchant number.
 */
package com.ms.smart.presenter.inter;

/**
 * 店铺名称
 */

public interface IShopNamePresenter {
    void getRandomShopName(String merchantNo);
}
