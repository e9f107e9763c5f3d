/*
 * Wraps one FeeDetailBean, held by reference and exposed as a public field.
 */
package com.ms.smart.ryfzs.event;

import com.ms.smart.bean.FeeDetailBean;

public class ToFeeDetailEvent {
    public FeeDetailBean bean;

    public ToFeeDetailEvent(FeeDetailBean bean) {
        this.bean = bean;
    }
}
