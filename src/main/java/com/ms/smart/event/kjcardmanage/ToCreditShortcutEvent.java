/*
 * Bundles a long amount with card, channel, quick-pay type and order strings for a shortcut
 * payment. The two boolean fields keep their fixed initial values.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述    跳转至信用卡侠兄v快捷
 */

public class ToCreditShortcutEvent {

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
     * Argument order differs from field order: creditpic comes second and issnam third, before
     * crdnam. Swapped string arguments therefore compile without any warning.
     */
    public ToCreditShortcutEvent(long amountL, String creditpic, String issnam, String crdnam, String creditactno, String channelid, String quickpaytype, String orderno) {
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
