/*
 * Declares one void method taking phone, name and password strings.
 */
package com.ms.smart.presenter.inter;

public interface IUntiePosPresenter {
    public void untiePos(String phone, String name, String password);
}
