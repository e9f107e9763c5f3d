package com.ms.smart.event.cardmanage;

/**
 * Describe: 描述   信用卡管理
 */

public class ToCardCreditEvent {

    /**
     * Empty marker; every instance carries the same meaning.
     */
    public ToCardCreditEvent() {
        super();
    }
}
