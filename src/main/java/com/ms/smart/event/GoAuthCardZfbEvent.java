package com.ms.smart.event;

/**
 * Describe: 描述   实名认证  绑定收款银行卡 从支付宝添加
 */

public class GoAuthCardZfbEvent {

    /**
     * Signal-only event with no payload; every instance is interchangeable.
     */
    public GoAuthCardZfbEvent() {
        super();
    }
}
