/*
 * Single parameterless request for the loan balance.
 */
package com.ms.smart.presenter.inter;

public interface ILoanBalancePresenter {
    void getLoanBalance();
}
