/*
 * Marker class without fields; only the class identity matters.
 */
package com.ms.smart.event.auth;

/**
 * Describe: 描述   调整支付宝搜索支持卡列表
 */

public class GoAuthCardZfbFragmentEvent {

    public GoAuthCardZfbFragmentEvent() {
        super();
    }
}
