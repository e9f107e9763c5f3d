/*
 * Carries a single level identifier, set once through the constructor.
 */
package com.ms.smart.event.shop;

public class ExclusiveRateEvent {

    public String levelid;

    public ExclusiveRateEvent(String level) {
        levelid = level;
    }
}
