package com.ms.smart.presenter.inter;

/**
 * 刷卡
 */

public interface IDealPresenter {
    //提交消费
    void swipe(String orderNo);
    //获取钱包余额
    void swipeBalance();
}
