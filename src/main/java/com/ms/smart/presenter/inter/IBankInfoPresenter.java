/*
 * Looks up bank details from a card number passed as a string.
 */
package com.ms.smart.presenter.inter;

public interface IBankInfoPresenter {
    void getBankInfo(String cardNo);
}
