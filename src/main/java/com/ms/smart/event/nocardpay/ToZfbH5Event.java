/*
 * Carries an amount and an order number; the constructor parameter amountL is stored in mAmount.
 */
package com.ms.smart.event.nocardpay;

/**
 * 实时交易-支付宝h5支付事件
 */
public class ToZfbH5Event {
    public long mAmount;
    public String orderNumber;

    public ToZfbH5Event(long amountL, String orderNumber) {
        mAmount = amountL;
        this.orderNumber = orderNumber;
    }
}
