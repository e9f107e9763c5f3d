/*
 * Single parameterless request for loan information.
 */
package com.ms.smart.presenter.inter;

public interface ILoanHelpPresenter {
    void getLoanInfo();
}
