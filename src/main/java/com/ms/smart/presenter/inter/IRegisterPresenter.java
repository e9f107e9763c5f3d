/*
 * Sends a code by user and type, and registers with code, phone and type.
 */
package com.ms.smart.presenter.inter;

public interface IRegisterPresenter {
    void getMsg(String userName, String type);
    void register(String userName, String password, String code, String phone, String type);
}
