/*
 * Single parameterless request for rate data.
 */
package com.ms.smart.presenter.inter;

public interface IRatePresenter {
    void getRate();
}
