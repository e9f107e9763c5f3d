/*
 * Pairs two text values, TOACCOUNT_AMOUNT and WITHDRAWFEEINFO, with plain accessors. Neither is
 * parsed, and nothing here computes one from the other.
 */
package com.ms.smart.bean;

public class WithdrawFeeBean {

    private String TOACCOUNT_AMOUNT;
    private String WITHDRAWFEEINFO;

    public String getTOACCOUNT_AMOUNT() {
        return TOACCOUNT_AMOUNT;
    }

    public void setTOACCOUNT_AMOUNT(String TOACCOUNT_AMOUNT) {
        this.TOACCOUNT_AMOUNT = TOACCOUNT_AMOUNT;
    }

    public String getWITHDRAWFEEINFO() {
        return WITHDRAWFEEINFO;
    }

    public void setWITHDRAWFEEINFO(String WITHDRAWFEEINFO) {
        this.WITHDRAWFEEINFO = WITHDRAWFEEINFO;
    }
}
