/*
 * Holds two totals, TOTAL_INCOME and TOTAL_EXPEND, as plain strings, with getters and setters that
 * do no parsing or checks.
 */
package com.ms.smart.bean;

/**
 * 账户流水
 */
public class AccountFlowingBean {
    /**
     * Amounts stay as text, so callers must parse them before doing any arithmetic.
     */
    private String TOTAL_INCOME;
    private String TOTAL_EXPEND;

    public String getTOTAL_INCOME() {
        return TOTAL_INCOME;
    }

    public void setTOTAL_INCOME(String TOTAL_INCOME) {
        this.TOTAL_INCOME = TOTAL_INCOME;
    }

    public String getTOTAL_EXPEND() {
        return TOTAL_EXPEND;
    }

    public void setTOTAL_EXPEND(String TOTAL_EXPEND) {
        this.TOTAL_EXPEND = TOTAL_EXPEND;
    }
}
