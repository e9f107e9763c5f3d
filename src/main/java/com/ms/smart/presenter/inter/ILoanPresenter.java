/*
 * Requests a loan for an amount passed as a string.
 */
package com.ms.smart.presenter.inter;

public interface ILoanPresenter {
    void loan(String money);
}
