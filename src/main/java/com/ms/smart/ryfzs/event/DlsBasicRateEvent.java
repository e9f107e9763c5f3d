/*
 * Carries one int, typeView, which is set in the constructor and read from the public field.
 */
package com.ms.smart.ryfzs.event;

public class DlsBasicRateEvent {
    public int typeView;

    public DlsBasicRateEvent(int typeView) {
        this.typeView = typeView;
    }
}
