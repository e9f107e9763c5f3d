/*
 * Wraps a response in one EPOSPROTOCOL object whose nested EPOSPROTOCOLBean carries RSPCOD, RSPMSG
 * and a list of INVITERINFOSBean records.
 */
package com.ms.smart.bean;

import java.util.List;

public class InviteListBean {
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
     * Inside InviteListBean, this nested class shadows the package-level EPOSPROTOCOLBean, so the
     * EPOSPROTOCOL field refers to this type and not to the one RankBean uses.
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
         * A list, so each inviter is one element. It stays null until set, and callers must check
         * for that before iterating.
         */
        private List<INVITERINFOSBean> INVITERINFOS;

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

        public List<INVITERINFOSBean> getINVITERINFOS() {
            return INVITERINFOS;
        }

        public void setINVITERINFOS(List<INVITERINFOSBean> INVITERINFOS) {
            this.INVITERINFOS = INVITERINFOS;
        }
    }
}
