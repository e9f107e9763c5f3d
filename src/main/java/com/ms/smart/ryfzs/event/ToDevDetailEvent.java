/*
 * Wraps one string map by reference, so a receiver sees any later change made to that map.
 */
package com.ms.smart.ryfzs.event;

import java.util.Map;

public class ToDevDetailEvent {
    public Map<String, String> devMap;

    public ToDevDetailEvent(Map<String, String> devMap) {
        this.devMap = devMap;
    }
}
