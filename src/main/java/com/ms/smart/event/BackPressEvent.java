package com.ms.smart.event;

/**
 * Describe: 描述   返回事件
 */

public class BackPressEvent {

    /**
     * Holds no fields, so every instance means exactly the same thing.
     */
    public BackPressEvent() {
        super();
    }
}
