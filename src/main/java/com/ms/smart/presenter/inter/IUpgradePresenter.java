/*
 * Declares one void method with no arguments and no return value.
 */
package com.ms.smart.presenter.inter;

public interface IUpgradePresenter {
    public void getLevalDetail();
}
