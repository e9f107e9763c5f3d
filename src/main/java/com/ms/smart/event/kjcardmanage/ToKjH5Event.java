/*
 * Carries card, channel, quick-pay type and order strings for an H5 jump. Unlike the shortcut
 * events, amountL here is a string, not a long. The two booleans keep fixed initial values.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述    跳转至h5
 */

public class ToKjH5Event {

    public boolean isFalse = false;
    public boolean isTrue = true;

    public String amountL;
    public String creditactno;
    public String creditpic;
    public String channelid;             //渠道id
    public String quickpaytype;          //快捷类型
    public String orderno;               //订单编号

    /**
     * creditpic comes before creditactno in the arguments, the reverse of field order; both are
     * strings, so a swap still compiles.
     */
    public ToKjH5Event(String amountL, String creditpic, String creditactno, String channelid, String quickpaytype, String orderno) {
        super();
        this.amountL = amountL;
        this.creditactno = creditactno;
        this.creditpic = creditpic;
        this.channelid = channelid;
        this.quickpaytype = quickpaytype;
        this.orderno = orderno;
    }
}
