/*
 * Submits a deposit with amount, bank id, deal password and card type.
 */
package com.ms.smart.presenter.inter;

public interface IFeeDepositPresenter {
    void feeDeposit(String tradeAmount,String bankId,String dealPwd,String cardType);
}
