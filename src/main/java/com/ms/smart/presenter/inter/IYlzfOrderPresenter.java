/*
 * Declares two void calls; createOrder takes the amount as a String, createPromoter as a long.
 */
package com.ms.smart.presenter.inter;

public interface IYlzfOrderPresenter {
     void createOrder( String externalId,String cardNumber,String amount);
     void createPromoter(long amount, String cardNumber, String externalId, String orderNo, String limitTime, String cvv, String isCredit, String phone, String smsCode);
}
