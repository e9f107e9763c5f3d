/*
 * Fieldless marker class; only the class identity signals anything.
 */
package com.ms.smart.event.fee;

/**
 * Describe: 描述   手续费充值成功
 */

public class FeeDepositSuccessEvent {

    public FeeDepositSuccessEvent() {
        super();
    }
}
