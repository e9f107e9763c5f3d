/*
 * Holds a payment-sync result in one of two shapes: order number, push target and payment status,
 * or one raw JSON string. Fields not set by the chosen constructor stay null.
 */
package com.ms.smart.event.nocardpay;

/**
 * 商户支付-数据同步事件
 */

public class DataSynEvent {
    public String OrderNumber;
    public String PushTarget;
    public String PaymentStatus;
    public String resultJson;

    /**
     * Leaves resultJson null, so a reader can check it to tell which constructor was used.
     */
    public DataSynEvent(String orderNumber, String pushTarget, String paymentStatus) {
        OrderNumber = orderNumber;
        PushTarget = pushTarget;
        PaymentStatus = paymentStatus;
    }

    /**
     * Sets only resultJson; the three order fields stay null.
     */
    public DataSynEvent(String json) {
        resultJson = json;
    }
}
