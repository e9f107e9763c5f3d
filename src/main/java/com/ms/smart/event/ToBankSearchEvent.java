package com.ms.smart.event;

/**
 * Describe: 描述   开户行查询事件
 */

public class ToBankSearchEvent {

    /**
     * Field-free event; every instance is equivalent to every other one.
     */
    public ToBankSearchEvent() {
        super();
    }
}
