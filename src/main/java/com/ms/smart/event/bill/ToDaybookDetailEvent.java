/*
 * Wraps a single DaybookDetailBean reference in a public field set by the constructor.
 */
package com.ms.smart.event.bill;

import com.ms.smart.bean.DaybookDetailBean;

/**
 * Describe: 描述   弹出日账本详情页
 */

public class ToDaybookDetailEvent {

    public DaybookDetailBean bean;
    public ToDaybookDetailEvent(DaybookDetailBean bean) {
        super();
        this.bean = bean;
    }
}
