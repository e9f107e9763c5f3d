package com.ms.smart.event.fee;

/**
 * Describe: 描述    手续费记录
 */

public class ToFeeRecordsEvent {
    /**
     * Holds nothing; every instance is equivalent for receivers.
     */
    public ToFeeRecordsEvent() {
        super();
    }
}
