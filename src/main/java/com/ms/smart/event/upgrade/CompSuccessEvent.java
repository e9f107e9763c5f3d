/*
 * Carries a single message string assigned in the constructor.
 */
package com.ms.smart.event.upgrade;

public class CompSuccessEvent {
    public String msg;

    public CompSuccessEvent(String s) {
        msg = s;
    }
}
