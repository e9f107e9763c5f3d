/*
 * Pairs a long result value with an order number string, both stored unchanged.
 */
package com.ms.smart.event.nocardpay;

/**
 * 商户支付-回调结果事件
 */

public class ToShortcutResultEvent {
    /**
     * This is a long, not a boolean, so a receiver has to compare it with the values it expects.
     */
    public long result;
    public String orderNumber;

    public ToShortcutResultEvent(long result, String orderNumber) {
        this.result = result;
        this.orderNumber = orderNumber;
    }
}
