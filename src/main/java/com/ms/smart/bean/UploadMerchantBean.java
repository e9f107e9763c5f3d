/*
 * Gathers sixteen string fields for one upload, from identity and bank-card values to image
 * references and a province, city and area triple, each with a plain getter and setter. Because
 * the class is Serializable, Java serialization handles the whole set as one object. Nothing is
 * validated, trimmed or required: every field starts null, and an empty string is stored like any
 * other value. Completeness checks must therefore happen outside this object.
 */
package com.ms.smart.bean;

import java.io.Serializable;

public class UploadMerchantBean implements Serializable{

    private String CUSTOMERID;
    /**
     * A plain string; this class neither checks its format nor fetches what it names.
     */
    private String IDPICURL;
    private String CARDPIC2;
    /**
     * IDNUMBER and BANKCARD are kept exactly as given, with no masking, length or checksum test.
     */
    private String IDNUMBER;
    private String USERNAME;
    /**
     * Stored as text with no parsing, so its format is whatever the caller supplies.
     */
    private String TIMELIMIT;
    private String BANKCARD;
    private String BANKCARDFRONT;
    private String CASHIERDESK;
    private String DOORHEAD;
    private String STORE;
    private String NAMEOFSHOP;
    private String SCOBUS;
    /**
     * PROVINCE, CITY and AREA are set on their own; nothing here checks that they belong together.
     */
    private String PROVINCE;
    private String CITY;
    private String AREA;

    public String getCUSTOMERID() {
        return CUSTOMERID;
    }

    public void setCUSTOMERID(String CUSTOMERID) {
        this.CUSTOMERID = CUSTOMERID;
    }

    public String getIDPICURL() {
        return IDPICURL;
    }

    public void setIDPICURL(String IDPICURL) {
        this.IDPICURL = IDPICURL;
    }

    public String getCARDPIC2() {
        return CARDPIC2;
    }

    public void setCARDPIC2(String CARDPIC2) {
        this.CARDPIC2 = CARDPIC2;
    }

    public String getIDNUMBER() {
        return IDNUMBER;
    }

    public void setIDNUMBER(String IDNUMBER) {
        this.IDNUMBER = IDNUMBER;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getTIMELIMIT() {
        return TIMELIMIT;
    }

    public void setTIMELIMIT(String TIMELIMIT) {
        this.TIMELIMIT = TIMELIMIT;
    }

    public String getBANKCARD() {
        return BANKCARD;
    }

    public void setBANKCARD(String BANKCARD) {
        this.BANKCARD = BANKCARD;
    }

    public String getBANKCARDFRONT() {
        return BANKCARDFRONT;
    }

    public void setBANKCARDFRONT(String BANKCARDFRONT) {
        this.BANKCARDFRONT = BANKCARDFRONT;
    }

    public String getCASHIERDESK() {
        return CASHIERDESK;
    }

    public void setCASHIERDESK(String CASHIERDESK) {
        this.CASHIERDESK = CASHIERDESK;
    }

    public String getDOORHEAD() {
        return DOORHEAD;
    }

    public void setDOORHEAD(String DOORHEAD) {
        this.DOORHEAD = DOORHEAD;
    }

    public String getSTORE() {
        return STORE;
    }

    public void setSTORE(String STORE) {
        this.STORE = STORE;
    }

    public String getNAMEOFSHOP() {
        return NAMEOFSHOP;
    }

    public void setNAMEOFSHOP(String NAMEOFSHOP) {
        this.NAMEOFSHOP = NAMEOFSHOP;
    }

    public String getSCOBUS() {
        return SCOBUS;
    }

    public void setSCOBUS(String SCOBUS) {
        this.SCOBUS = SCOBUS;
    }

    public String getPROVINCE() {
        return PROVINCE;
    }

    public void setPROVINCE(String PROVINCE) {
        this.PROVINCE = PROVINCE;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    public String getAREA() {
        return AREA;
    }

    public void setAREA(String AREA) {
        this.AREA = AREA;
    }
}
