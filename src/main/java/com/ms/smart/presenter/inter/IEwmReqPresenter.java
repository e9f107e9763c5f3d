/*
 * Single parameterless request call, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IEwmReqPresenter {
    //重新申请扫码
    void reqMerchant();
}
