/*
 * Carries four filter strings: dlsName, phone, startDev and endDev. All are public and set
 * positionally by the constructor, so callers must keep the order straight.
 */
package com.ms.smart.ryfzs.event;

public class StirLogFilterEvent {
    public String dlsName;
    public String phone;
    public String startDev;
    public String endDev;

    public StirLogFilterEvent(String dlsName, String phone, String startDev, String endDev) {
        this.dlsName = dlsName;
        this.phone = phone;
        this.startDev = startDev;
        this.endDev = endDev;
    }
}
