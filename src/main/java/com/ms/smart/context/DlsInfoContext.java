/*
 * Holds one agent's profile as plain string fields, covering contact details, bank account, bank
 * codes, withdrawal limits and rates, and application data. The shared copy lives in a static
 * field that getInstance() and getOurInstance() both return. setOurInstance() can replace that
 * copy wholesale. No constructor is declared, so the default public one also lets code build
 * separate instances with new. Each getter returns null until its setter runs, and no setter
 * checks or converts its input.
 */
package com.ms.smart.context;

public class DlsInfoContext {
    //agentid
    private String agentid;
    //进件状态
    private String status;
    //业务员名称
    private String agtnam;
    //业务员电话
    private String agtTel;
    private String indregnam;
    //账号名称
    private String actNam;
    //开户银行名称
    private String opnbnk;
    //开户银行代码
    private String opnbnkcod;
    //账号
    private String actno;
    //单笔最大提现额
    private String singleMaxLim;
    //每日最大提现金额
    private String dayMaxLim;
    //每月提现次数
    private String monthMaxLim;
    //所属银行名称
    private String bigBankNam;
    //所属银行包号
    private String bigBankNo;
    //所属银行代码
    private String bigBankCod;
    //地区名称
    private String binkArea;
    //商户号
    private String mercid;
    //客户应用名称
    private String appname;


    //银行费率
    private String taxpoint;
    //提现费率
    private String withdrawrate;

    //邮箱
    private String email;
    //联系地址
    private String address;
    //申请日期
    private String applyDat;


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getApplyDat() {
        return applyDat;
    }

    public void setApplyDat(String applyDat) {
        this.applyDat = applyDat;
    }

    /**
     * Created when the class loads; setOurInstance() is the one method that reassigns it.
     */
    private static DlsInfoContext ourInstance = new DlsInfoContext();

    /**
     * Returns the same field as getOurInstance(); the two accessors are interchangeable.
     */
    public static DlsInfoContext getInstance() {
        return ourInstance;
    }

    public String getAgentid() {
        return agentid;
    }

    public void setAgentid(String agentid) {
        this.agentid = agentid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAgtnam() {
        return agtnam;
    }

    public void setAgtnam(String agtnam) {
        this.agtnam = agtnam;
    }

    public String getAgtTel() {
        return agtTel;
    }

    public void setAgtTel(String agtTel) {
        this.agtTel = agtTel;
    }

    public String getIndregnam() {
        return indregnam;
    }

    public void setIndregnam(String indregnam) {
        this.indregnam = indregnam;
    }

    public String getActNam() {
        return actNam;
    }

    public void setActNam(String actNam) {
        this.actNam = actNam;
    }

    public String getOpnbnk() {
        return opnbnk;
    }

    public void setOpnbnk(String opnbnk) {
        this.opnbnk = opnbnk;
    }

    public String getOpnbnkcod() {
        return opnbnkcod;
    }

    public void setOpnbnkcod(String opnbnkcod) {
        this.opnbnkcod = opnbnkcod;
    }

    public String getActno() {
        return actno;
    }

    public void setActno(String actno) {
        this.actno = actno;
    }

    /**
     * The limits are kept as text, like the other fields here, so any comparison against an amount
     * must parse them first; each stays null until set.
     */
    public String getSingleMaxLim() {
        return singleMaxLim;
    }

    public void setSingleMaxLim(String singleMaxLim) {
        this.singleMaxLim = singleMaxLim;
    }

    public String getDayMaxLim() {
        return dayMaxLim;
    }

    public void setDayMaxLim(String dayMaxLim) {
        this.dayMaxLim = dayMaxLim;
    }

    public String getMonthMaxLim() {
        return monthMaxLim;
    }

    public void setMonthMaxLim(String monthMaxLim) {
        this.monthMaxLim = monthMaxLim;
    }

    public String getBigBankNam() {
        return bigBankNam;
    }

    public void setBigBankNam(String bigBankNam) {
        this.bigBankNam = bigBankNam;
    }

    public String getBigBankNo() {
        return bigBankNo;
    }

    public void setBigBankNo(String bigBankNo) {
        this.bigBankNo = bigBankNo;
    }

    public String getBigBankCod() {
        return bigBankCod;
    }

    public void setBigBankCod(String bigBankCod) {
        this.bigBankCod = bigBankCod;
    }

    public String getBinkArea() {
        return binkArea;
    }

    public void setBinkArea(String binkArea) {
        this.binkArea = binkArea;
    }

    public String getMercid() {
        return mercid;
    }

    public void setMercid(String mercid) {
        this.mercid = mercid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * Bank rate and withdrawal rate are stored as separate strings; nothing in this class computes
     * a fee from them.
     */
    public String getTaxpoint() {
        return taxpoint;
    }

    public void setTaxpoint(String taxpoint) {
        this.taxpoint = taxpoint;
    }

    public String getWithdrawrate() {
        return withdrawrate;
    }

    public void setWithdrawrate(String withdrawrate) {
        this.withdrawrate = withdrawrate;
    }

    /**
     * Same result as getInstance(): both read the one static field.
     */
    public static DlsInfoContext getOurInstance() {
        return ourInstance;
    }

    /**
     * Swaps the shared instance for every later getInstance() call; passing null makes both static
     * getters return null until a non-null instance is set again.
     */
    public static void setOurInstance(DlsInfoContext ourInstance) {
        DlsInfoContext.ourInstance = ourInstance;
    }
}
