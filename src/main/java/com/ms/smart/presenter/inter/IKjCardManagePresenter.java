/*
 * Deletes a Kj card identified only by its card number.
 */
package com.ms.smart.presenter.inter;

public interface IKjCardManagePresenter {
    void delete(String cardNo);
}
