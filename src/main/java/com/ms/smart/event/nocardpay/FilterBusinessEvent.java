/*
 * Wraps a single screen id string, stored unchanged in a public field.
 */
package com.ms.smart.event.nocardpay;

public class FilterBusinessEvent {
    public String mScreenid;

    public FilterBusinessEvent(String screenide) {
        mScreenid = screenide;
    }
}
