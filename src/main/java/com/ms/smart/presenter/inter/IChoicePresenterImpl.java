/*
 * An interface with one submit call that carries the lastMerchCode value.
 */
package com.ms.smart.presenter.inter;

public interface IChoicePresenterImpl {
    void choiceSubmit(String lastMerchCode);
}
