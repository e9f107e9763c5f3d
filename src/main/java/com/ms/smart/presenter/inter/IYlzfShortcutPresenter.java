/*
 * Declares two void calls; createOrder adds credit, bank name and phone, while createPromoter
 * takes the amount as a long.
 */
package com.ms.smart.presenter.inter;

public interface IYlzfShortcutPresenter {
     void createOrder( String externalId,String cardNumber,String amount,String credit,String bankName,String phone);
     void createPromoter(long amount, String cardNumber, String externalId, String orderNo, String limitTime, String cvv, String isCredit, String phone, String smsCode);
}
