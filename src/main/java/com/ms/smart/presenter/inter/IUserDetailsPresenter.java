/*
 * Declares one void method taking an id string.
 */
package com.ms.smart.presenter.inter;

public interface IUserDetailsPresenter {
    public void getDistributions(String id);
}
