/*
 * Declares one void method taking a single string argument.
 */
package com.ms.smart.presenter.inter;

public interface IUpdateRatePresenter {
    public void updateRate(String commentStr);
}
