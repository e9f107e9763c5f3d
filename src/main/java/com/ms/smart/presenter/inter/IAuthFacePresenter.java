/*
 * Submits face authentication with identity card and bank card details in one call.
 */
package com.ms.smart.presenter.inter;

public interface IAuthFacePresenter {
    void authFaseSubmit(String name, String cardNo, String cardIndate, String bankName, String bankNo, String mobile);
}
