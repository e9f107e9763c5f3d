/*
 * Presenter for a balance screen: load or refresh the balance, and make a deposit.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IDepositPresenter {
    void getBalance(String userno);

    void deposit(String userno, String password, String amount);
    void refreshBalance(String userno);
}
