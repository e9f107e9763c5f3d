/*
 * Holds four filter values as public strings: phone, transaction type, start and end. The
 * constructor takes them in that order.
 */
package com.ms.smart.ryfzs.event;

public class HistoricalFilterEvent {
    public String mPhone;
    public String mTransactionType;
    public String mStrat;
    public String mEnd;

    public HistoricalFilterEvent(String mPhone, String mTransactionType, String mStrat, String mEnd) {
        this.mPhone = mPhone;
        this.mTransactionType = mTransactionType;
        this.mStrat = mStrat;
        this.mEnd = mEnd;
    }
}
