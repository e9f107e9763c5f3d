/*
 * One shared holder of the card holder's name, ID number, card number and phone. The private
 * constructor leaves ourInstance as the only instance. Values persist until overwritten, since
 * nothing clears them.
 */
package com.ms.smart.context;

/**
 * Process-wide holder for the credit card being verified (card management).
 */
public class CreditContext {

    private static CreditContext ourInstance = new CreditContext();

    public static CreditContext getInstance() {
        return ourInstance;
    }

    private CreditContext() {
    }

    /**
     * All four start as null until their setter runs.
     */
    private String name;
    private String personID;
    private String cardNo;
    private String phoneNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
