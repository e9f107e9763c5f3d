/*
 * Ryf terminal list fetch, and unbinding of one device by its tmnno.
 */
package com.ms.smart.presenter.inter;

public interface IRyfPosListPresenter {

    void unbindDevice(String tmnno);
    void getUserTerms();
}
