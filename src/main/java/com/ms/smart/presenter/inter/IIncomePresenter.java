/*
 * Income data with separate refresh and plain load calls, neither of which takes parameters.
 */
package com.ms.smart.presenter.inter;

public interface IIncomePresenter {
    void refreshIncome();
    void getIncome();
}
