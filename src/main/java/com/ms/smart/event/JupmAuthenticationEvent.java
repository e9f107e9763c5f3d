package com.ms.smart.event;

/**
 * Describe: 描述   Authincation 发布事件
 */

public class JupmAuthenticationEvent {

    /**
     * Empty marker event; only its class distinguishes it from other events.
     */
    public JupmAuthenticationEvent() {
        super();
    }
}
