/*
 * Declares one void method taking name, card number, amount and bank name as strings.
 */
package com.ms.smart.presenter.inter;

public interface ITakeCashPresenter {
    public void takeCash(String name,String bankCardNo,String amount,String bankName);
}
