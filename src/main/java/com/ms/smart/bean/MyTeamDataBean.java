/*
 * Holds a merchant's name and phone number together with three activity counts and a
 * sort-condition value. All are kept as strings, with plain getters and setters.
 */
package com.ms.smart.bean;

public class MyTeamDataBean {
    /**
     * SUMACTIVECOUNT : 10
     * LASTMONTHACTIVECOUNT : 4
     * CURRENTMONTHACTIVECOUNT : 6
     * SORTCONDITIONINFO : {"LASTMONTHNO":"2","LASTMONTHVALUE":"666","CURRENTMONTHNO":"8","CURRENTMONTHVALUE":"888"}
     */

    private String MERCHANTNAME;
    private String PHONENUMBER;
    /**
     * The counts are text, so comparing or summing them needs parsing first. Nothing here checks
     * that SUMACTIVECOUNT equals the two monthly counts added together, as in the sample, where 10
     * is 4 plus 6.
     */
    private String SUMACTIVECOUNT;
    private String LASTMONTHACTIVECOUNT;
    private String CURRENTMONTHACTIVECOUNT;
    /**
     * SORTCONDITIONINFO is a single String, and this class does not split any keys inside it into
     * separate fields.
     */
    private String SORTCONDITIONINFO;

    public String getMERCHANTNAME() {
        return MERCHANTNAME;
    }

    public void setMERCHANTNAME(String MERCHANTNAME) {
        this.MERCHANTNAME = MERCHANTNAME;
    }

    public String getPHONENUMBER() {
        return PHONENUMBER;
    }

    public void setPHONENUMBER(String PHONENUMBER) {
        this.PHONENUMBER = PHONENUMBER;
    }

    public String getSUMACTIVECOUNT() {
        return SUMACTIVECOUNT;
    }

    public void setSUMACTIVECOUNT(String SUMACTIVECOUNT) {
        this.SUMACTIVECOUNT = SUMACTIVECOUNT;
    }

    public String getLASTMONTHACTIVECOUNT() {
        return LASTMONTHACTIVECOUNT;
    }

    public void setLASTMONTHACTIVECOUNT(String LASTMONTHACTIVECOUNT) {
        this.LASTMONTHACTIVECOUNT = LASTMONTHACTIVECOUNT;
    }

    public String getCURRENTMONTHACTIVECOUNT() {
        return CURRENTMONTHACTIVECOUNT;
    }

    public void setCURRENTMONTHACTIVECOUNT(String CURRENTMONTHACTIVECOUNT) {
        this.CURRENTMONTHACTIVECOUNT = CURRENTMONTHACTIVECOUNT;
    }

    public String getSORTCONDITIONINFO() {
        return SORTCONDITIONINFO;
    }

    public void setSORTCONDITIONINFO(String SORTCONDITIONINFO) {
        this.SORTCONDITIONINFO = SORTCONDITIONINFO;
    }
}
