/*
 * Wraps one device code string, stored unchanged in a public field.
 */
package com.ms.smart.event.pos;

/**
 * pos机绑定事件
 */

public class DevBindEvnet {
    public String devCode;

    public DevBindEvnet(String devCode) {
        this.devCode = devCode;
    }
}
