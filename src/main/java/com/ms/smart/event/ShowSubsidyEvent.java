package com.ms.smart.event;

/**
 * Describe: 描述   显示subfragment 界面
 */

public class ShowSubsidyEvent {

    /**
     * Holds no fields; the receiver gets only the event type.
     */
    public ShowSubsidyEvent() {
        super();
    }
}
