/*
 * Holds thirteen string fields, each set and read on its own, with no parsing, rounding or range
 * checks. Amount-like fields such as CASH_AC_BAL, WITHDRAW_FEE, WITHDRAW_MIN_BALANCE and
 * WITHDRAWMAXVAL are therefore text. A reader comparing an amount with WITHDRAW_MIN_BALANCE or
 * WITHDRAWMAXVAL must convert both sides first, since string order puts "100" before "20". Each
 * field is null until set, so any conversion must also handle that case.
 */
package com.ms.smart.bean;

public class TiXianBean {

    private String AC_STATUS;
    private String CASH_AC_BAL;
    private String SETTLE_BANK_NAME;
    private String SETTLE_BANK_CARD;
    private String SETTLE_BANK_LOGO;
    private String SETTLE_BANK_PHONE;
    private String SETTLE_BALANCE;
    /**
     * Kept as text next to WITHDRAW_INFO; this class computes no fee from any balance.
     */
    private String WITHDRAW_FEE;
    private String WITHDRAW_MIN_BALANCE;
    private String WITHDRAW_INFO;
    /**
     * Kept apart from CASH_AC_BAL; this class neither subtracts one from the other nor derives any
     * balance.
     */
    private String FROZEN_CASH;
    /**
     * Stored as given; no rate is applied here.
     */
    private String TAXPOINT;
    /**
     * Nothing here checks that WITHDRAW_MIN_BALANCE is at or below this value.
     */
    private String WITHDRAWMAXVAL;

    public String getWITHDRAWMAXVAL() {
        return WITHDRAWMAXVAL;
    }

    public void setWITHDRAWMAXVAL(String WITHDRAWMAXVAL) {
        this.WITHDRAWMAXVAL = WITHDRAWMAXVAL;
    }

    public String getTAXPOINT() {
        return TAXPOINT;
    }

    public void setTAXPOINT(String TAXPOINT) {
        this.TAXPOINT = TAXPOINT;
    }

    public String getFROZEN_CASH() {
        return FROZEN_CASH;
    }

    public void setFROZEN_CASH(String FROZEN_CASH) {
        this.FROZEN_CASH = FROZEN_CASH;
    }

    public String getAC_STATUS() {
        return AC_STATUS;
    }

    public void setAC_STATUS(String AC_STATUS) {
        this.AC_STATUS = AC_STATUS;
    }

    public String getCASH_AC_BAL() {
        return CASH_AC_BAL;
    }

    public void setCASH_AC_BAL(String CASH_AC_BAL) {
        this.CASH_AC_BAL = CASH_AC_BAL;
    }

    public String getSETTLE_BANK_CARD() {
        return SETTLE_BANK_CARD;
    }

    public void setSETTLE_BANK_CARD(String SETTLE_BANK_CARD) {
        this.SETTLE_BANK_CARD = SETTLE_BANK_CARD;
    }

    public String getSETTLE_BANK_NAME() {
        return SETTLE_BANK_NAME;
    }

    public void setSETTLE_BANK_NAME(String SETTLE_BANK_NAME) {
        this.SETTLE_BANK_NAME = SETTLE_BANK_NAME;
    }

    public String getSETTLE_BANK_LOGO() {
        return SETTLE_BANK_LOGO;
    }

    public void setSETTLE_BANK_LOGO(String SETTLE_BANK_LOGO) {
        this.SETTLE_BANK_LOGO = SETTLE_BANK_LOGO;
    }

    public String getSETTLE_BANK_PHONE() {
        return SETTLE_BANK_PHONE;
    }

    public void setSETTLE_BANK_PHONE(String SETTLE_BANK_PHONE) {
        this.SETTLE_BANK_PHONE = SETTLE_BANK_PHONE;
    }

    public String getSETTLE_BALANCE() {
        return SETTLE_BALANCE;
    }

    public void setSETTLE_BALANCE(String SETTLE_BALANCE) {
        this.SETTLE_BALANCE = SETTLE_BALANCE;
    }

    public String getWITHDRAW_FEE() {
        return WITHDRAW_FEE;
    }

    public void setWITHDRAW_FEE(String WITHDRAW_FEE) {
        this.WITHDRAW_FEE = WITHDRAW_FEE;
    }

    public String getWITHDRAW_MIN_BALANCE() {
        return WITHDRAW_MIN_BALANCE;
    }

    public void setWITHDRAW_MIN_BALANCE(String WITHDRAW_MIN_BALANCE) {
        this.WITHDRAW_MIN_BALANCE = WITHDRAW_MIN_BALANCE;
    }

    public String getWITHDRAW_INFO() {
        return WITHDRAW_INFO;
    }

    public void setWITHDRAW_INFO(String WITHDRAW_INFO) {
        this.WITHDRAW_INFO = WITHDRAW_INFO;
    }
}
