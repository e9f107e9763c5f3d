package com.ms.smart.event;

/**
 * Describe: 描述  银行卡选择action事件
 */

public class JupmBankInfoEvent {

    /**
     * Payload-free; constructing one does nothing beyond creating the object.
     */
    public JupmBankInfoEvent() {
        super();
    }
}
