/*
 * Carries mode and amount as strings; the amount is not parsed or validated here.
 */
package com.ms.smart.event.deposit;

/**
 * Describe: 描述   跳转至充值密码界面
 */

public class ToDepositPwdEvent {

    public String mode;
    public String amount;
    public ToDepositPwdEvent(String mode, String amount) {
        super();
        this.mode = mode;
        this.amount = amount;
    }
}
