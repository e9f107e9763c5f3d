/*
 * Holds four text fields for one entry, plus an isLast flag.
 */
package com.ms.smart.bean;

public class TRANDETAILBean {

    private String invitationNum;
    private String eaenRank;
    private String mercName;
    /**
     * Stored as text; this class does no numeric parsing of it.
     */
    private String amount;
    /**
     * False by default, and setLast is the only way to change it; nothing here checks that only
     * one entry in a list carries it.
     */
    private boolean isLast;

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(String invitationNum) {
        this.invitationNum = invitationNum;
    }

    public String getEaenRank() {
        return eaenRank;
    }

    public void setEaenRank(String eaenRank) {
        this.eaenRank = eaenRank;
    }

    public String getMercName() {
        return mercName;
    }

    public void setMercName(String mercName) {
        this.mercName = mercName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
