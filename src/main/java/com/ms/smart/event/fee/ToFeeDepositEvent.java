/*
 * Carries one long feeActive value, set by the only constructor.
 */
package com.ms.smart.event.fee;

/**
 * Describe: 描述    跳转手续费充值
 */

public class ToFeeDepositEvent {

    public long feeActive;
    public ToFeeDepositEvent(long feeActive) {
        super();
        this.feeActive = feeActive;
    }
}
