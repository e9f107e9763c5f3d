package com.ms.smart.event;

/**
 * Describe: 描述      智能匹配支行搜索事件
 */

public class ToBranchSearchEvent {

    /**
     * Carries no search text; only the event type is delivered.
     */
    public ToBranchSearchEvent() {
        super();
    }
}
