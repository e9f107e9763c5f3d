/*
 * Holds a recognised card's number and bank name, with getters only and no setters.
 */
package com.welvirex.faceauth.bean;

/** A recognised bank card. */
public class BankInfoBean {
    private String cardNumber;
    private String bankName;

    public String getCardNumber() { return cardNumber; }
    public String getBankName() { return bankName; }
}
