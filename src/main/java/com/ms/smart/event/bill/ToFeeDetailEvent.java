/*
 * Wraps a single FeeDetailBean in a public field set by the constructor.
 */
package com.ms.smart.event.bill;

import com.ms.smart.bean.FeeDetailBean;

/**
 * Describe: 描述   跳转至手续费界面
 */

public class ToFeeDetailEvent {

    public FeeDetailBean bean;

    public ToFeeDetailEvent(FeeDetailBean bean) {
        super();
        this.bean = bean;
    }
}
