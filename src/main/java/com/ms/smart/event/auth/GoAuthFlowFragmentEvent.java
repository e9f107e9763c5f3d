package com.ms.smart.event.auth;

/**
 * Describe: 描述   监听填写认证流程信息 跳转结果页面
 */

public class GoAuthFlowFragmentEvent {

    /**
     * Carries no form data; only the event type reaches receivers.
     */
    public GoAuthFlowFragmentEvent() {
        super();
    }
}
