/*
 * Presenter entry point that loads business data; it takes no parameters.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IMyBusinessPresenter {

    void getMyBusiness();

}
