/*
 * Carries background URL, icon URL, bank, type and card number strings, assigned through the
 * constructor in the same order they are declared.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   快捷卡管理
 */

public class ToKjCardManageEvent {

    public String bgUrl;
    public String iconUrl;
    public String bank;
    public String type;
    public String cardNo;

    public ToKjCardManageEvent(String bgUrl, String iconUrl, String bank, String type, String cardNo) {
        super();
        this.bgUrl = bgUrl;
        this.iconUrl = iconUrl;
        this.bank = bank;
        this.type = type;
        this.cardNo = cardNo;
    }
}
