/*
 * Declares one no-argument void method, so no result returns to the caller directly.
 */
package com.ms.smart.presenter.inter;

public interface IUserAgreementPresenter {
    public void getUserAgreementUrl();
}
