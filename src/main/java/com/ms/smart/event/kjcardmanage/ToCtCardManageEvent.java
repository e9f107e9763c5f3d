/*
 * Carries card display data as public fields set once through the constructor in field order:
 * background and icon URLs, bank, type and card number, plus an int position.
 */
package com.ms.smart.event.kjcardmanage;

/**
 * Describe: 描述   ct银行卡管理
 */

public class ToCtCardManageEvent {

    public String bgUrl;
    public String iconUrl;
    public String bank;
    public String type;
    public String cardNo;
    public int position;

    public ToCtCardManageEvent(String bgUrl, String iconUrl, String bank, String type, String cardNo, int position) {
        super();
        this.bgUrl = bgUrl;
        this.iconUrl = iconUrl;
        this.bank = bank;
        this.type = type;
        this.cardNo = cardNo;
        this.position = position;
    }
}
