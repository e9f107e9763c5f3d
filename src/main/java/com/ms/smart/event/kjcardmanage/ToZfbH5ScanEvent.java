/*
 * Carries an amount as a string with card, channel, quick-pay type and order strings for a scan
 * page. The two boolean fields stay at their fixed initial values.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   跳转至h5二维码页面
 */

public class ToZfbH5ScanEvent {

    public boolean isFalse = false;
    public boolean isTrue = true;

    public String amountL;
    public String creditactno;
    public String creditpic;
    public String channelid;             //渠道id
    public String quickpaytype;          //快捷类型
    public String orderno;               //订单编号

    /**
     * creditpic precedes creditactno here, the reverse of field order; both are strings, so mixing
     * them up still compiles.
     */
    public ToZfbH5ScanEvent(String amountL, String creditpic, String creditactno, String channelid, String quickpaytype, String orderno) {
        super();
        this.amountL = amountL;
        this.creditactno = creditactno;
        this.creditpic = creditpic;
        this.channelid = channelid;
        this.quickpaytype = quickpaytype;
        this.orderno = orderno;
    }
}
