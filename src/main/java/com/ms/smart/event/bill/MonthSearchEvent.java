/*
 * Carries dateStr as plain text; no date format is enforced here.
 */
package com.ms.smart.event.bill;

/**
 * Describe: 描述   bill采购账单下方查询月账单
 */

public class MonthSearchEvent {

    public String dateStr;

    public MonthSearchEvent(String dateStr) {
        super();
        this.dateStr = dateStr;
    }
}
