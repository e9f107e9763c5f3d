/*
 * Holds one line of a flow list: a DATE_TIME, a BIZ_NAME and an AMOUNT, each kept as an unparsed
 * string.
 */
package com.ms.smart.bean;

/**
 * 账户流水
 */
public class AccountFlowingListBean {
    private String DATE_TIME;
    private String BIZ_NAME;
    /**
     * AMOUNT is returned exactly as stored, with no handling of sign, unit or decimals.
     */
    private String AMOUNT;

    public String getDATE_TIME() {
        return DATE_TIME;
    }

    public void setDATE_TIME(String DATE_TIME) {
        this.DATE_TIME = DATE_TIME;
    }

    public String getBIZ_NAME() {
        return BIZ_NAME;
    }

    public void setBIZ_NAME(String BIZ_NAME) {
        this.BIZ_NAME = BIZ_NAME;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }
}
