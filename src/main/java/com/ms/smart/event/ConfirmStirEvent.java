/*
 * Carries a single public dlsMap string supplied at construction.
 */
package com.ms.smart.event;

/**
 * Describe: 描述   确认出兑入账渠道
 */

public class ConfirmStirEvent {

    public String dlsMap;
    public ConfirmStirEvent(String dlsMap) {
        this.dlsMap = dlsMap;
    }
}
