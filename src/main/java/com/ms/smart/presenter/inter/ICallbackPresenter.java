/*
 * One callback request keyed by order number and amount, both as strings.
 */
package com.ms.smart.presenter.inter;

public interface ICallbackPresenter {
    void getCallBack(String orderNo,String amount);
}
