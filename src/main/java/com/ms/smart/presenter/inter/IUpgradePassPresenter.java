/*
 * Declares one void method taking a level id string.
 */
package com.ms.smart.presenter.inter;

public interface IUpgradePassPresenter {
    public void getLevalPassDetail(String levelId);
}
