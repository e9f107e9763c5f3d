/*
 * Bundles eight filter strings: a POS number range, a bind status with its start and end, an
 * active status, and a further start and end pair. The constructor takes them positionally in the
 * order they are declared, and all share one type, so callers must keep the argument order
 * straight.
 */
package com.ms.smart.ryfzs.event;

public class HomeFilterEvent {
    public String mPosNoSatrt;
    public String mPosNoEnd;
    public String bindstatus;
    public String mBindStrat;
    public String mBindEnd;
    public String activestatus;
    public String startFilter;
    public String endFilter;
    public HomeFilterEvent(String mPosNoSatrt, String mPosNoEnd, String bindstatus, String mBindStrat, String mBindEnd, String activestatus, String startFilter, String endFilter) {
        this.mPosNoSatrt = mPosNoSatrt;
        this.mPosNoEnd = mPosNoEnd;
        this.bindstatus = bindstatus;
        this.mBindStrat = mBindStrat;
        this.mBindEnd = mBindEnd;
        this.activestatus = activestatus;
        this.startFilter = startFilter;
        this.endFilter = endFilter;
    }
}
