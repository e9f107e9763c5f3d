/*
 * Single parameterless request for fee data, returning nothing.
 */
package com.ms.smart.presenter.inter;

public interface IFeePresenter {
    void getFee();
}
