/*
 * Holds one message string, stored unchanged from the constructor argument.
 */
package com.ms.smart.event.upgrade;

public class UpgradeSuccessEvent {

    public String msg;

    public UpgradeSuccessEvent(String s) {
        this.msg = s;
    }
}
