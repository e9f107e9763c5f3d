/*
 * Empty marker class; creating one passes no data at all.
 */
package com.ms.smart.event.deposit;

/**
 * Describe: 描述   跳转充值记录
 */

public class ToDepositRecordsEvent {

    public ToDepositRecordsEvent() {
        super();
    }
}
