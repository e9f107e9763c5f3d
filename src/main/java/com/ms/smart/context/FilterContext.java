package com.ms.smart.context;

import java.util.Date;

/**
 * The filter that the record screens share: a preset range of days, or a start and end date, and
 * the withdrawal type.
 */
public class FilterContext {
    private static final FilterContext ourInstance = new FilterContext();

    private LastDays lastDays = LastDays.none;
    private Date startTime;
    private Date endTime;
    private String depost = "";

    public static FilterContext getInstance() {
        return ourInstance;
    }

    private FilterContext() {
    }

    public LastDays getLastDays() {
        return lastDays;
    }

    public void setLastDays(LastDays lastDays) {
        this.lastDays = lastDays;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getDepost() {
        return depost;
    }

    public void setDepost(String depost) {
        this.depost = depost;
    }
}
