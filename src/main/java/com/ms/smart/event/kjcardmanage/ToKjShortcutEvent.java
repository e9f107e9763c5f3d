/*
 * Holds a long amount plus card name, issuer, account, picture, channel, quick-pay type and order
 * strings. The two boolean fields are never touched by the constructor and keep their initial
 * values.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   跳转至快捷唯码
 */

public class ToKjShortcutEvent {

    public boolean isFalse = false;
    public boolean isTrue = true;

    public long amountL;
    public String crdnam;
    public String creditactno;
    public String creditpic;
    public String channelid;             //渠道id
    public String quickpaytype;          //快捷类型
    public String orderno;               //订单编号
    public String issnam;

    /**
     * Arguments run amount, creditpic, issnam, crdnam, creditactno, unlike the field order. All
     * are strings after the amount, so misordered calls compile.
     */
    public ToKjShortcutEvent(long amountL, String creditpic, String issnam, String crdnam, String creditactno, String channelid, String quickpaytype, String orderno) {
        super();
        this.amountL = amountL;
        this.crdnam = crdnam;
        this.issnam = issnam;
        this.creditactno = creditactno;
        this.creditpic = creditpic;
        this.channelid = channelid;
        this.quickpaytype = quickpaytype;
        this.orderno = orderno;
    }
}
