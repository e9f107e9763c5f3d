/*
 * Fieldless marker class; its constructor only calls the Object constructor.
 */
package com.ms.smart.event.auth;

/**
 * Describe: 描述   进入支付宝绑卡的认证页面
 */

public class GoAuthZfbFragmentEvent {

    public GoAuthZfbFragmentEvent() {
        super();
    }
}
