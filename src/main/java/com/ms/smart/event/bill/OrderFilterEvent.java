/*
 * Carries start time, end time, interval and mDepost as four unvalidated strings. Nothing here
 * checks that start precedes end or that any value is non-null.
 */
package com.ms.smart.event.bill;

/**
 * Describe: 描述   搜索关键字
 */

public class OrderFilterEvent {

    public String startTime;
    public String endTime;
    public String interval;
    public String mDepost;

    public OrderFilterEvent(String startTime, String endTime, String interval, String mDepost) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.mDepost = mDepost;
    }
}
