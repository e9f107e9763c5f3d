package com.ms.smart.event;

/**
 * Describe: 描述   退出登录
 */

public class LogOutEvent {

    /**
     * Marker with no data; its arrival, not its content, is the signal.
     */
    public LogOutEvent() {
        super();
    }
}
