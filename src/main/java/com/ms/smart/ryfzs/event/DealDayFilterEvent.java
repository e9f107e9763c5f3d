/*
 * Carries a phone string and a transaction-type string as filter values, both fixed in the
 * constructor.
 */
package com.ms.smart.ryfzs.event;

public class DealDayFilterEvent {
    public String mPhone;
    public String mTransactionType;
    public DealDayFilterEvent(String mPhone, String mTransactionType) {
        this.mPhone = mPhone;
        this.mTransactionType = mTransactionType;
    }
}
