/*
 * One parameterless submit, so any data it sends must come from the implementation's own state.
 */
package com.ms.smart.presenter.inter;

public interface ILoanIdentify2Presenter {
    void submit();
}
