/*
 * Binds a device by request number, and queries the result by order and request numbers.
 */
package com.ms.smart.presenter.inter;

public interface IBindDevPresenter {
    void bindDev(String reqno);

    void getAuthenticationResult(String orderNo, String reqNo);
}
