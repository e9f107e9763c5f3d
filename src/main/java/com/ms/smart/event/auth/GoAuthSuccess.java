package com.ms.smart.event.auth;

/**
 * Describe: 描述   进入认识成功页面
 */

public class GoAuthSuccess {

    /**
     * Marker event without fields; instances are fully interchangeable.
     */
    public GoAuthSuccess() {
        super();
    }
}
