/*
 * Pairs a date string with a sum string; both stay text, not numbers.
 */
package com.ms.smart.event.bill;

/**
 * Describe: 描述   更新底部显示
 */

public class RefreshSumEvent {

    public String dateStr;
    public String sumStr;

    public RefreshSumEvent(String dateStr, String sumStr) {
        super();
        this.dateStr = dateStr;
        this.sumStr = sumStr;
    }
}
