/*
 * Empty marker class; creating one passes no data at all.
 */
package com.ms.smart.event.auth;

/**
 * Describe: 描述   发布实名认证添加银行卡事件
 */

public class GoAuthCardFragmentEvent {

    public GoAuthCardFragmentEvent() {
        super();
    }
}
