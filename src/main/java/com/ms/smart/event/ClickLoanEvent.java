package com.ms.smart.event;

/**
 * Describe: 描述    贷款button 点击事件
 */

public class ClickLoanEvent {

    /**
     * No fields: the event's class alone tells receivers what happened.
     */
    public ClickLoanEvent() {
        super();
    }
}
