/*
 * Carries an amount and a quick-pay type string, both stored unchanged.
 */
package com.ms.smart.event.nocardpay;

/**
 * 实时交易-银联支付事件
 */
public class ToYlzfOrderEvent {
    public long amountL;
    public String quickPayType;
    /**
     * Starts as false; the constructor never sets it, so only a direct assignment changes it.
     */
    public boolean isFalse = false;

    public ToYlzfOrderEvent(long amountL, String quickPayType) {
        this.amountL = amountL;
        this.quickPayType = quickPayType;
    }
}
