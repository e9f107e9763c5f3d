/*
 * Carries one msg string supplied when the event is created.
 */
package com.ms.smart.event.deposit;

/**
 * Describe: 描述   充值成功
 */

public class DepositSuccessEvent {

    public String msg;

    public DepositSuccessEvent(String msg) {
        super();
        this.msg = msg;
    }
}
