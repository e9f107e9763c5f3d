/*
 * Carries an order number and its amount, with the amount kept as text rather than a number.
 */
package com.ms.smart.event.shop;

public class OrderPayEvent {

    public String orderNo;
    public String amount;

    public OrderPayEvent(String orderNo, String amount) {
        this.orderNo = orderNo;
        this.amount = amount;
    }
}
