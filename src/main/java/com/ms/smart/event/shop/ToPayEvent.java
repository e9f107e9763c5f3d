/*
 * Holds an order number and an amount, both as strings, copied from the constructor.
 */
package com.ms.smart.event.shop;

public class ToPayEvent {

    public String orderNo;
    public String amount;

    public ToPayEvent(String orderNo, String amount){
        this.orderNo = orderNo;
        this.amount = amount;
    }
}
