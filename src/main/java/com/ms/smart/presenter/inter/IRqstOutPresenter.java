/*
 * Declares one parameterless void call, rqstOut.
 */
package com.ms.smart.presenter.inter;

public interface IRqstOutPresenter {
    void rqstOut();
}
