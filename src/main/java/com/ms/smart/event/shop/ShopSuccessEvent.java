/*
 * Carries the order number, a message, and the amount as a long, unlike the pay events that keep
 * amounts as strings.
 */
package com.ms.smart.event.shop;

/**
 * 下单或者支付成功
 */
public class ShopSuccessEvent {

    public String OrderNumber;
    public long amount;
    public String msg;

    public ShopSuccessEvent(String OrderNumber, long amount, String msg) {
        this.OrderNumber = OrderNumber;
        this.amount = amount;
        this.msg = msg;
    }
}
