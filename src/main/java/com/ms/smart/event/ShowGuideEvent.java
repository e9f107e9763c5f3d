package com.ms.smart.event;

/**
 * Describe: 描述   显示引导页面
 */

public class ShowGuideEvent {

    /**
     * Carries nothing, so any fresh instance triggers the same reaction.
     */
    public ShowGuideEvent() {
        super();
    }
}
