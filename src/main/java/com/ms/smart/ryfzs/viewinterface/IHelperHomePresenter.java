/*
 * Presenter entry point that loads helper home data; it takes no parameters.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IHelperHomePresenter {
    void getHelperHome();

}
