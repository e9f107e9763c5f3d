/*
 * Empty marker class; creating one passes no data at all.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   跳转至普通转账银联转账
 */

public class ToYlzfTransfersEvent {

    public ToYlzfTransfersEvent() {
        super();
    }
}
