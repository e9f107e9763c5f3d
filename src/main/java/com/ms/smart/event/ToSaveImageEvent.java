package com.ms.smart.event;

/**
 * Describe: 描述  点击保存二唯码
 */

public class ToSaveImageEvent {

    /**
     * No image data travels with this event; it is only a signal.
     */
    public ToSaveImageEvent() {
        super();
    }
}
