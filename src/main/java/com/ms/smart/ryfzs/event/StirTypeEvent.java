/*
 * Carries one int, type, which is set at construction and read directly from the public field.
 */
package com.ms.smart.ryfzs.event;

public class StirTypeEvent {
    public int type;

    public StirTypeEvent(int type) {
        this.type = type;
    }
}
