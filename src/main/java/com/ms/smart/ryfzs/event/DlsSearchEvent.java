/*
 * Bundles four search values as public strings: dlsCode, phone, a start time and an end time. They
 * are set positionally in one constructor call.
 */
package com.ms.smart.ryfzs.event;

public class DlsSearchEvent {
    public String dlsCode;
    public String phone;
    public String startTime;
    public String endTime;

    public DlsSearchEvent(String dlsCode, String phone, String startTime, String endTime) {
        this.dlsCode = dlsCode;
        this.phone = phone;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
