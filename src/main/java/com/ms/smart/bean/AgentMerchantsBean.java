/*
 * Carries two strings, mercnam and termphyno, through plain getters and setters with no
 * validation.
 */
package com.ms.smart.bean;

/**
 * 代理商注册商户，根据手机号获取商户信息
 */
public class AgentMerchantsBean   {
    /**
     * Both fields stay null until they are set.
     */
    private  String mercnam;
    private String termphyno;

    public String getMercnam() {
        return mercnam;
    }

    public void setMercnam(String mercnam) {
        this.mercnam = mercnam;
    }

    public String getTermphyno() {
        return termphyno;
    }

    public void setTermphyno(String termphyno) {
        this.termphyno = termphyno;
    }
}
