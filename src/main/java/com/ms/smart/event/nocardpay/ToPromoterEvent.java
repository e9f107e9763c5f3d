/*
 * Bundles an amount, a quick-pay type, a channel id and an order number, all copied unchanged.
 */
package com.ms.smart.event.nocardpay;

/**
 * 实时交易-推荐人事件
 */
public class ToPromoterEvent {
    public long amountL;
    public String quickPayType;
    public String channelid;
    public String orderno;
    /**
     * Starts as true; no constructor sets it, so only a direct assignment can change it.
     */
    public boolean isTrue = true;

    public ToPromoterEvent(long amountL, String quickPayType, String channelid, String orderno) {
        this.amountL = amountL;
        this.quickPayType = quickPayType;
        this.channelid = channelid;
        this.orderno = orderno;
    }
}
