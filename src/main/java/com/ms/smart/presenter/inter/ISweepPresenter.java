package com.ms.smart.presenter.inter;

/**
 * 扫码
 */

public interface ISweepPresenter {
    //提交订单
    void swipe(String transAmount);
}
