/*
 * Declares three void methods: two no-argument balance calls and one url check.
 */
package com.ms.smart.presenter.inter;

public interface IWalletPresenter {
    void getBalance();
    void refreshBalance();
    void checkUrl(String url);
}
