/*
 * Wraps one DepositDetailBean in a public field, assigned directly from the constructor argument.
 */
package com.ms.smart.event.bill;

import com.ms.smart.bean.DepositDetailBean;

/**
 * Describe: 描述   跳转明细左右金额详情
 */

public class ToDepositDetailEvent {

    public DepositDetailBean bean;

    public ToDepositDetailEvent(DepositDetailBean bean) {
        super();
        this.bean = bean;
    }
}
