/*
 * Requests a code by type, phone and card, and submits a phone plus a code.
 */
package com.ms.smart.presenter.inter;

/**
 * 信用卡
 */

public interface ICreditCardPresenter {
    void getCode(String type,String phoneNo,String cardNo);
    void creditCard(String phoneNo,String code);
}
