/*
 * Single parameterless request for the shop's POS list.
 */
package com.ms.smart.presenter.inter;

/**
 * 店铺首页
 */

public interface IShopHomePresenter {
    void getPosList();
}
