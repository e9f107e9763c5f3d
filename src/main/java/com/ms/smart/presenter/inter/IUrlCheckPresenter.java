/*
 * Declares one void method taking a url string to check.
 */
package com.ms.smart.presenter.inter;

public interface IUrlCheckPresenter {
    public void checkUrl(String url);
}
