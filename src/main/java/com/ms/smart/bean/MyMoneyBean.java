/*
 * Holds three account balances (ACCOUNT_BLANCE, SETTLE_BLANCE, FROZEN_BLANCE) as raw strings. It
 * also defines a nested MyMoneyListBean for one sub-account's type and balance.
 */
package com.ms.smart.bean;

public class MyMoneyBean {
    /**
     * ACCOUNT_BLANCE : 1000
     * ACCOUNT_BLANCE : 100000000
     * SETTLE_BLANCE : 100000000
     * FROZEN_BLANCE : 100000
     * MY_MONEY_LIST : [{"ACCOUNT_TYPE":"1","SUB_ACCOUNT_BLANCE":"100"},{"ACCOUNT_TYPE":"3","SUB_ACCOUNT_BLANCE":"900"}]
     */

    private String ACCOUNT_BLANCE;
    /**
     * No parsing or unit conversion happens here. Each getter returns the stored text, or null if
     * the value was never set.
     */
    private String SETTLE_BLANCE;
    private String FROZEN_BLANCE;


    public String getFROZEN_BLANCE() {
        return FROZEN_BLANCE;
    }

    public void setFROZEN_BLANCE(String FROZEN_BLANCE) {
        this.FROZEN_BLANCE = FROZEN_BLANCE;
    }

    public String getSETTLE_BLANCE() {
        return SETTLE_BLANCE;
    }

    public void setSETTLE_BLANCE(String SETTLE_BLANCE) {
        this.SETTLE_BLANCE = SETTLE_BLANCE;
    }

    public String getACCOUNT_BLANCE() {
        return ACCOUNT_BLANCE;
    }

    public void setACCOUNT_BLANCE(String ACCOUNT_BLANCE) {
        this.ACCOUNT_BLANCE = ACCOUNT_BLANCE;
    }

    /**
     * Each instance pairs an ACCOUNT_TYPE code string with its SUB_ACCOUNT_BLANCE string. The
     * class does not interpret the type code.
     */
    public static class MyMoneyListBean {
        /**
         * ACCOUNT_TYPE : 1
         * SUB_ACCOUNT_BLANCE : 100
         */

        private String ACCOUNT_TYPE;
        private String SUB_ACCOUNT_BLANCE;

        /**
         * Returns the balance text unchanged, so "100" stays "100".
         */
        public String getSUB_ACCOUNT_BLANCE() {
            return SUB_ACCOUNT_BLANCE;
        }

        public void setSUB_ACCOUNT_BLANCE(String SUB_ACCOUNT_BLANCE) {
            this.SUB_ACCOUNT_BLANCE = SUB_ACCOUNT_BLANCE;
        }

        public String getACCOUNT_TYPE() {
            return ACCOUNT_TYPE;
        }

        public void setACCOUNT_TYPE(String ACCOUNT_TYPE) {
            this.ACCOUNT_TYPE = ACCOUNT_TYPE;
        }
    }
}
