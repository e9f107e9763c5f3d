package com.ms.smart.event;

/**
 * Describe: 描述   点击跳转我的页面
 */

public class JumpCustomEvent {

    /**
     * Holds nothing; two instances cannot be told apart by content.
     */
    public JumpCustomEvent() {
        super();
    }
}
