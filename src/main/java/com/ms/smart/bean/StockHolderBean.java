/*
 * Wraps a response in one EPOSPROTOCOL object holding RSPCOD, RSPMSG, a TOTAL string and a list of
 * PMSTOCKHOLDERRECORDSBean entries, all stored as given with no checks.
 */
package com.ms.smart.bean;

import java.util.List;

public class StockHolderBean {

    private EPOSPROTOCOLBean EPOSPROTOCOL;

    public EPOSPROTOCOLBean getEPOSPROTOCOL() {
        return EPOSPROTOCOL;
    }

    public void setEPOSPROTOCOL(EPOSPROTOCOLBean EPOSPROTOCOL) {
        this.EPOSPROTOCOL = EPOSPROTOCOL;
    }

    /**
     * Static nested class, so it can be built and filled without any StockHolderBean instance.
     */
    public static class EPOSPROTOCOLBean {

        private String RSPCOD;
        private String RSPMSG;
        /**
         * Kept as text, and nothing ties it to the size of PMSTOCKHOLDERRECORDS.
         */
        private String TOTAL;
        private List<PMSTOCKHOLDERRECORDSBean> PMSTOCKHOLDERRECORDS;

        public String getTOTAL() {
            return TOTAL;
        }

        public void setTOTAL(String TOTAL) {
            this.TOTAL = TOTAL;
        }

        public String getRSPMSG() {
            return RSPMSG;
        }

        public void setRSPMSG(String RSPMSG) {
            this.RSPMSG = RSPMSG;
        }

        public String getRSPCOD() {
            return RSPCOD;
        }

        public void setRSPCOD(String RSPCOD) {
            this.RSPCOD = RSPCOD;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this object; it is
         * null until set.
         */
        public List<PMSTOCKHOLDERRECORDSBean> getPMSTOCKHOLDERRECORDS() {
            return PMSTOCKHOLDERRECORDS;
        }

        public void setPMSTOCKHOLDERRECORDS(List<PMSTOCKHOLDERRECORDSBean> PMSTOCKHOLDERRECORDS) {
            this.PMSTOCKHOLDERRECORDS = PMSTOCKHOLDERRECORDS;
        }
    }
}
