/*
 * Holds one receipt record as strings and implements Serializable. Most getters return the stored
 * text as is. getRECEIPTAMT turns the stored amount into a two-decimal string, and getRECEIPTDATE
 * applies a length guard before returning the date text.
 */
package com.ms.smart.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class PMSTOCKHOLDERRECORDSBean implements
        Serializable {
    /**
     * RECEIPTMONTH : xxxxxxxx
     * INVITERNAME : xxxxxxxx
     * RECEIPTTYPE : xxxxxxxx
     * RECEIPTTIME : xxxxxxxx
     * RECEIPTDATE : xxxxxxxx
     * RECEIPTAMT : xxxxxxxx
     * INVITERPHONENUMBER : xxxxxxxx
     * LOGNO : xxxxxxxx
     * MERCID : xxxxxxxx
     */

    private String RECEIPTMONTH;
    private String INVITERNAME;
    private String RECEIPTTYPE;
    private String RECEIPTTIME;
    private String RECEIPTDATE;
    /**
     * RECEIPTAMT stays in its stored form and only the getter scales it, so a value passed to the
     * setter does not come back unchanged from the getter.
     */
    private String RECEIPTAMT;
    private String INVITERPHONENUMBER;
    private String LOGNO;
    private String MERCID;

    /**
     * Used by getRECEIPTAMT. The pattern "0.00" always prints two decimals and at least one
     * integer digit, using the default locale's separator, so 5 becomes "5.00".
     */
    private final DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

    public String getINVITERPHONENUMBER() {
        return INVITERPHONENUMBER;
    }

    public void setINVITERPHONENUMBER(String INVITERPHONENUMBER) {
        this.INVITERPHONENUMBER = INVITERPHONENUMBER;
    }

    public String getMERCID() {
        return MERCID;
    }

    public void setMERCID(String MERCID) {
        this.MERCID = MERCID;
    }

    public String getRECEIPTAMT() {
        try {
            if (TextUtils.isEmpty(RECEIPTAMT) || RECEIPTAMT.equals("null")) {
                return "0.00";
            }
            // The stored value is divided by 100, so "12345" becomes 123.45 and prints "123.45",
            // and "7" prints "0.07". An empty value, null or "null" gives "0.00" before any
            // parsing, and text that Double.parseDouble rejects gives "0.00" through the catch.
            return mDecimalFormat.format(Double.parseDouble(RECEIPTAMT) / 100d);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public void setRECEIPTAMT(String RECEIPTAMT) {
        this.RECEIPTAMT = RECEIPTAMT;
    }

    public String getLOGNO() {
        return LOGNO;
    }

    public void setLOGNO(String LOGNO) {
        this.LOGNO = LOGNO;
    }

    public String getRECEIPTDATE() {
        if (TextUtils.isEmpty(RECEIPTDATE) || RECEIPTDATE.equals("null")) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder(RECEIPTDATE);
            // Inserting "" leaves the characters as they are. The inserts throw only when
            // RECEIPTDATE is shorter than 7 characters, and the catch turns that into an empty
            // string.
            builder.insert(4, "");
            builder.insert(7, "");
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setRECEIPTDATE(String RECEIPTDATE) {
        this.RECEIPTDATE = RECEIPTDATE;
    }

    public String getINVITERNAME() {
        return INVITERNAME;
    }

    public void setINVITERNAME(String INVITERNAME) {
        this.INVITERNAME = INVITERNAME;
    }

    public String getRECEIPTTYPE() {
        return RECEIPTTYPE;
    }

    public void setRECEIPTTYPE(String RECEIPTTYPE) {
        this.RECEIPTTYPE = RECEIPTTYPE;
    }

    public String getRECEIPTTIME() {
        return RECEIPTTIME;
    }

    public void setRECEIPTTIME(String RECEIPTTIME) {
        this.RECEIPTTIME = RECEIPTTIME;
    }

    public String getRECEIPTMONTH() {
        return RECEIPTMONTH;
    }

    public void setRECEIPTMONTH(String RECEIPTMONTH) {
        this.RECEIPTMONTH = RECEIPTMONTH;
    }
}
