/*
 * Carries one long amount, copied unchanged into a public, mutable field.
 */
package com.ms.smart.event.nocardpay;

/**
 * nocard-进入充值确认页面
 */

public class ToNocardSubmitEvent {
    public long amount;

    public ToNocardSubmitEvent(long amount) {
        this.amount = amount;
    }
}
