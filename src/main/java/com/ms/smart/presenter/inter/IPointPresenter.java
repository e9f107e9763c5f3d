/*
 * Points read, refresh with a loading flag, and deposit by key, amount and id.
 */
package com.ms.smart.presenter.inter;

public interface IPointPresenter {
    void getPoint();
    void pointDeposit(String key,String amount ,String id);
    void refreshPoint(boolean loading);
}
