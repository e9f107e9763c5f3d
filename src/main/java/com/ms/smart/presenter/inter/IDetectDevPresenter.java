/*
 * Either binds a device by its number or signs a device that is still unbound.
 */
package com.ms.smart.presenter.inter;

public interface IDetectDevPresenter {
    void bindDev(String strDevNo);//绑定

    void devSign();//未绑定
}
