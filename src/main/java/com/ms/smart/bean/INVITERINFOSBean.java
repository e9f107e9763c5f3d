/*
 * Holds one inviter record as strings and implements Serializable. Two getters, getUpgradeDate and
 * getAPPLYDAT, share the same guard. An empty value, a null value or the literal text "null"
 * yields an empty string. Any other value goes through a StringBuilder that inserts an empty
 * string at offsets 4 and 7.
 */
package com.ms.smart.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class INVITERINFOSBean implements Serializable {
    /**
     * MERSTAR : 2
     * ACTNAM : 张三
     * MERCID : 2
     */

    private String MERSTAR;
    private String ACTNAM;
    private String MERPHONENUMBER;
    private String APPLYDAT;//申请日期
    private String MERCID;

    private  String upgradeDate;

    public String getUpgradeDate() {
        if (TextUtils.isEmpty(upgradeDate) || upgradeDate.equals("null")) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder(upgradeDate);
            // Inserting "" changes no characters, but insert(7, …) throws when the value is
            // shorter than 7 characters. So a six-character value ends in the catch and returns an
            // empty string, while a value of 7 or more characters comes back unchanged.
            builder.insert(4,
                    "");
            builder.insert(7,
                    "");
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setUpgradeDate(String upgradeDate) {
        this.upgradeDate = upgradeDate;
    }

    public String getAPPLYDAT() {
        if (TextUtils.isEmpty(APPLYDAT) || APPLYDAT.equals("null")) {
            return "";
        }
        try {
            // Same steps as getUpgradeDate, applied to APPLYDAT, with the same 7-character
            // threshold.
            StringBuilder builder = new StringBuilder(APPLYDAT);
            builder.insert(4,
                    "");
            builder.insert(7,
                    "");
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setAPPLYDAT(String APPLYDAT) {
        this.APPLYDAT = APPLYDAT;
    }

    public String getMERCID() {
        return MERCID;
    }

    public void setMERCID(String MERCID) {
        this.MERCID = MERCID;
    }

    public String getMERSTAR() {
        return MERSTAR;
    }

    public void setMERSTAR(String MERSTAR) {
        this.MERSTAR = MERSTAR;
    }

    public String getACTNAM() {
        return ACTNAM;
    }

    public void setACTNAM(String ACTNAM) {
        this.ACTNAM = ACTNAM;
    }

    public String getMERPHONENUMBER() {
        return MERPHONENUMBER;
    }

    public void setMERPHONENUMBER(String MERPHONENUMBER) {
        this.MERPHONENUMBER = MERPHONENUMBER;
    }
}
