/*
 * Shares one start date and one end date between screens through a single instance created when
 * the class loads.
 */
package com.ms.smart.context;

import java.util.Date;

/**
 * 筛选用的起止日期，各页面共用
 */
public class TimeContext {

    private static final TimeContext INSTANCE = new TimeContext();

    /**
     * Both dates are null until set, and the Date objects are stored as passed.
     */
    private Date startTime;
    private Date endTime;

    public static TimeContext getInstance() {
        return INSTANCE;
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
}
