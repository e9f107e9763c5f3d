/*
 * Gathers six values for one transaction: a URL, an icon URL, a channel title, an amount, an
 * interface type and an order id. The constructor stores each one as given, with no null or range
 * checks.
 */
package com.ms.smart.event.nocardpay;

/**
 * 实时交易-拓大码支付交易事件
 */
public class ToTdcodeEvent {
    public String url;
    public String iconUrl;
    public String channelTitle;
    public long amount;
    public int interfaceType;
    public String orderId;

    public ToTdcodeEvent(String url, String iconUrl, String channelTitle, long amount, int interfaceType, String orderId) {
        this.url = url;
        this.iconUrl = iconUrl;
        this.channelTitle = channelTitle;
        this.amount = amount;
        this.interfaceType = interfaceType;
        this.orderId = orderId;
    }
}
