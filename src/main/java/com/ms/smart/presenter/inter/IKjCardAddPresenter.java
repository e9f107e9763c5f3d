/*
 * Adds a Kj card from an account name and a card number.
 */
package com.ms.smart.presenter.inter;

public interface IKjCardAddPresenter  {
    void addCard(String accName,String trueCardNo);
}
