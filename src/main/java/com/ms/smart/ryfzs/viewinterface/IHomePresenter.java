/*
 * Presenter for the home screen: load or refresh the balance, and check a URL.
 */
package com.ms.smart.ryfzs.viewinterface;

public interface IHomePresenter {

    void getBalance();

    void refreshBalance();

    void checkUrl(String url);

}
