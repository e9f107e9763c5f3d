package com.ms.smart.event;

/**
 * Describe: 描述   出兑银行选择事件
 */

public class StirDlsSelectEvent {

    /**
     * No selection data is carried; the class alone is the message.
     */
    public StirDlsSelectEvent() {
        super();
    }
}
