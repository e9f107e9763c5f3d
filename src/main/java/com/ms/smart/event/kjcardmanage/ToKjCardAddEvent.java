package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   跳转快捷添加
 */

public class ToKjCardAddEvent {

    /**
     * Marker with no fields; the class alone is the signal.
     */
    public ToKjCardAddEvent() {
        super();
    }
}
