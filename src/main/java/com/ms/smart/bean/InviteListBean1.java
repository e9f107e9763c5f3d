/*
 * Has the same response wrapper shape as InviteListBean, except that its nested EPOSPROTOCOLBean
 * holds INVITERINFOS as a single INVITERINFOSBean rather than a list.
 */
package com.ms.smart.bean;

public class InviteListBean1 {
    /**
     * EPOSPROTOCOL : {"RSPCOD":"S","RSPMSG":"邀请列表查询成功","INVITERINFOS":"{"BELOWINVITERINFOS":"[{...}]"}","SHAREINVITERINFOS":"[{...}]"}
     */

    private EPOSPROTOCOLBean EPOSPROTOCOL;

    public EPOSPROTOCOLBean getEPOSPROTOCOL() {
        return EPOSPROTOCOL;
    }

    public void setEPOSPROTOCOL(EPOSPROTOCOLBean EPOSPROTOCOL) {
        this.EPOSPROTOCOL = EPOSPROTOCOL;
    }

    /**
     * This class shadows the package-level EPOSPROTOCOLBean and also differs from
     * InviteListBean.EPOSPROTOCOLBean, so the three types cannot be used in place of one another.
     */
    public static class EPOSPROTOCOLBean {
        /**
         * RSPCOD : S
         * RSPMSG : 邀请列表查询成功
         * INVITERINFOS : {"BELOWINVITERINFOS":"[{...}]"}
         */

        private String RSPCOD;
        private String RSPMSG;

        /**
         * Holds exactly one inviter record, or null when unset, so callers must check for null
         * before reading it.
         */
        private INVITERINFOSBean INVITERINFOS;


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

        public INVITERINFOSBean getINVITERINFOS() {
            return INVITERINFOS;
        }

        public void setINVITERINFOS(INVITERINFOSBean INVITERINFOS) {
            this.INVITERINFOS = INVITERINFOS;
        }

    }
}
