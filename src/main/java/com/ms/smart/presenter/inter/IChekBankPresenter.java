/*
 * Single parameterless check of the bank picture, returning nothing directly.
 */
package com.ms.smart.presenter.inter;

public interface IChekBankPresenter {
    void chekBankPic();
}
