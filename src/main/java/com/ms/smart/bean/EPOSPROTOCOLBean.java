/*
 * Holds the fields of one response object: a code and message (RSPCOD, RSPMSG), a nested
 * TRANDETAILSBean, an INVITATIONNUM string and three SELF-prefixed strings. RankBean and
 * RankListBean both wrap this package-level type.
 */
package com.ms.smart.bean;

public class EPOSPROTOCOLBean {
    /**
     * RSPMSG : 查询成功
     */

    private String RSPMSG;

    /**
     * INVITATIONNUM is kept as text, and no numeric check is done on it here.
     */
    private String INVITATIONNUM;
    private TRANDETAILSBean TRANDETAILS;

    private String SELFAMOUNT;
    private String SELFEAENRANK;
    /**
     * RSPCOD is returned as stored. This class does not map it to success or failure, so callers
     * compare the code themselves.
     */
    private String RSPCOD;
    private String SELFMERCNAME;

    public String getSELFMERCNAME() {
        return SELFMERCNAME;
    }

    public void setSELFMERCNAME(String SELFMERCNAME) {
        this.SELFMERCNAME = SELFMERCNAME;
    }

    public String getINVITATIONNUM() {
        return INVITATIONNUM;
    }

    public void setINVITATIONNUM(String INVITATIONNUM) {
        this.INVITATIONNUM = INVITATIONNUM;
    }
    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public TRANDETAILSBean getTRANDETAILS() {
        return TRANDETAILS;
    }

    public void setTRANDETAILS(TRANDETAILSBean TRANDETAILS) {
        this.TRANDETAILS = TRANDETAILS;
    }

    public String getSELFAMOUNT() {
        return SELFAMOUNT;
    }

    public void setSELFAMOUNT(String SELFAMOUNT) {
        this.SELFAMOUNT = SELFAMOUNT;
    }

    public String getSELFEAENRANK() {
        return SELFEAENRANK;
    }

    public void setSELFEAENRANK(String SELFEAENRANK) {
        this.SELFEAENRANK = SELFEAENRANK;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

}
