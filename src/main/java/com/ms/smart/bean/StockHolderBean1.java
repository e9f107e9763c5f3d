/*
 * Has the same layout as StockHolderBean's protocol wrapper, except that PMSTOCKHOLDERRECORDS
 * holds one PMSTOCKHOLDERRECORDSBean rather than a list. Each outer class declares its own nested
 * EPOSPROTOCOLBean type, so an instance of one cannot be passed where the other is expected.
 */
package com.ms.smart.bean;

public class StockHolderBean1 {

    private EPOSPROTOCOLBean EPOSPROTOCOL;

    public EPOSPROTOCOLBean getEPOSPROTOCOL() {
        return EPOSPROTOCOL;
    }

    public void setEPOSPROTOCOL(EPOSPROTOCOLBean EPOSPROTOCOL) {
        this.EPOSPROTOCOL = EPOSPROTOCOL;
    }

    public static class EPOSPROTOCOLBean {

        private String RSPCOD;
        private String RSPMSG;
        private String TOTAL;
        /**
         * A single object here; a payload carrying several records fits StockHolderBean instead.
         */
        private PMSTOCKHOLDERRECORDSBean PMSTOCKHOLDERRECORDS;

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

        public PMSTOCKHOLDERRECORDSBean getPMSTOCKHOLDERRECORDS() {
            return PMSTOCKHOLDERRECORDS;
        }

        public void setPMSTOCKHOLDERRECORDS(PMSTOCKHOLDERRECORDSBean PMSTOCKHOLDERRECORDS) {
            this.PMSTOCKHOLDERRECORDS = PMSTOCKHOLDERRECORDS;
        }
    }
}
