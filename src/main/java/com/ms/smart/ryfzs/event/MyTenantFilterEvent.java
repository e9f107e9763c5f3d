/*
 * Carries a phone string and an isreach string as filter values, both set in the constructor.
 */
package com.ms.smart.ryfzs.event;

public class MyTenantFilterEvent {
    public String mPhone;
    public String isreach;

    public MyTenantFilterEvent(String mPhone, String isreach) {
        this.mPhone = mPhone;
        this.isreach = isreach;
    }
}
