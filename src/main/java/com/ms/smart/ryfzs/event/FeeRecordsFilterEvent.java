/*
 * Holds a start and an end string for filtering records, as public fields fixed at construction.
 */
package com.ms.smart.ryfzs.event;

public class FeeRecordsFilterEvent {
    public String mStrat;
    public String mEnd;
    public FeeRecordsFilterEvent(String mStrat, String mEnd) {
        this.mStrat = mStrat;
        this.mEnd = mEnd;
    }
}
