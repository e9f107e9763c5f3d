/*
 * Wraps one DaybookDetailBean, held by reference, so a receiver gets that same record object.
 */
package com.ms.smart.ryfzs.event;

public class ToDaybookDetailEvent {
    public DaybookDetailBean bean;

    public ToDaybookDetailEvent(DaybookDetailBean bean) {
        this.bean = bean;
    }
}
