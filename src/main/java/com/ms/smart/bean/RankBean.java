/*
 * Wraps a single package-level EPOSPROTOCOLBean under the field EPOSPROTOCOL, with one getter and
 * setter and no logic of its own.
 */
package com.ms.smart.bean;

public class RankBean {
    /**
     * EPOSPROTOCOL : {"RSPCOD":"S","RSPMSG":"排名成功","RANKINFOS":"{"BELOWRANKINFOS":"xxxxxxxx","SELFRANKINFO":"xxxxxxxx"}"}
     */

    private EPOSPROTOCOLBean EPOSPROTOCOL;

    public EPOSPROTOCOLBean getEPOSPROTOCOL() {
        return EPOSPROTOCOL;
    }

    public void setEPOSPROTOCOL(EPOSPROTOCOLBean EPOSPROTOCOL) {
        this.EPOSPROTOCOL = EPOSPROTOCOL;
    }

}
