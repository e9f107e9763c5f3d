package com.ms.smart.event.auth;

/**
 * Describe: 描述   进入认证流程界面事件
 */

public class GoAuthFlowEvent {

    /**
     * No fields are set, so every instance behaves the same way.
     */
    public GoAuthFlowEvent() {
        super();
    }
}
