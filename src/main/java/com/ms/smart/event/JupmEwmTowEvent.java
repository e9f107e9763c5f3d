package com.ms.smart.event;

/**
 * Describe: 描述   跳转二唯码页面
 */

public class JupmEwmTowEvent {

    /**
     * Carries no fields, so any instance serves equally as the signal.
     */
    public JupmEwmTowEvent() {
        super();
    }
}
