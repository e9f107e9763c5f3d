/*
 * Holds a loan-credit applicant's details as plain strings in one process-wide instance that
 * callers reach through getInstance. These details are the credit limit, risk flag and code,
 * parent and friend contacts, education, marital status, credit number, score and openID. One
 * screen sets fields and a later one reads them back, and nothing is checked or converted on the
 * way. reset swaps the static reference for a new, empty object, so later getInstance calls see
 * empty fields. No synchronization is present, so callers on several threads must order their own
 * access.
 */
package com.ms.smart.context;

public class LoanCreditContext {

    /**
     * Created eagerly when the class loads; not final because reset replaces it.
     */
    private static LoanCreditContext ourInstance = new LoanCreditContext();

    public static LoanCreditContext getInstance() {
        return ourInstance;
    }

    private LoanCreditContext() {
    }

    /**
     * Every field starts null and stays null until its setter runs; getters return the stored
     * reference unchanged.
     */
    private String creditLimit;//授信额度
    private String riskFlag;//风险标示
    private String riskCode;//风险hint
    private String nameParent;
    private String phoneParent;
    private String nameFriend;
    private String phoneFriend;
    private String eduDegree;//学历
    private String marryStatus;//婚姻状态
    private String creditNo;//征信码
    private String zmPoint;//芝麻分
    private String openID;


    public String getEduDegree() {
        return eduDegree;
    }

    public void setEduDegree(String eduDegree) {
        this.eduDegree = eduDegree;
    }

    public String getMarryStatus() {
        return marryStatus;
    }

    public void setMarryStatus(String marryStatus) {
        this.marryStatus = marryStatus;
    }

    public String getPhoneParent() {
        return phoneParent;
    }

    public void setPhoneParent(String phoneParent) {
        this.phoneParent = phoneParent;
    }

    public String getPhoneFriend() {
        return phoneFriend;
    }

    public void setPhoneFriend(String phoneFriend) {
        this.phoneFriend = phoneFriend;
    }

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getZmPoint() {
        return zmPoint;
    }

    public void setZmPoint(String zmPoint) {
        this.zmPoint = zmPoint;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getRiskFlag() {
        return riskFlag;
    }

    public void setRiskFlag(String riskFlag) {
        this.riskFlag = riskFlag;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }


    public String getNameFriend() {
        return nameFriend;
    }

    public void setNameFriend(String nameFriend) {
        this.nameFriend = nameFriend;
    }

    public String getNameParent() {
        return nameParent;
    }

    public void setNameParent(String nameParent) {
        this.nameParent = nameParent;
    }

    /**
     * Clears nothing in place: this object keeps its values, and any reference a caller fetched
     * before keeps showing them. Call getInstance again after reset to get the empty instance.
     */
    public void reset() {
        ourInstance = new LoanCreditContext();
    }
}
