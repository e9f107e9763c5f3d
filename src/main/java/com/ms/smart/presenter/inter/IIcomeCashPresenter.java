/*
 * Withdrawal check on an amount, and income deposit with a deal password.
 */
package com.ms.smart.presenter.inter;

public interface IIcomeCashPresenter {
    void incomeDeposit(String tradeAmount,String dealPwd);
    void withdrawCheck(String tradeAmount);

}
