/*
 * Holds an amount string together with a URL string, both set at construction.
 */
package com.ms.smart.event.shop;

public class ToWxCodeEvent {

    public String amount;
    public String url;

    public ToWxCodeEvent(String amount, String url) {
        this.amount = amount;
        this.url = url;
    }
}
