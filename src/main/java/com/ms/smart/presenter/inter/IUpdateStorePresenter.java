/*
 * Declares one void update method taking a store id string.
 */
package com.ms.smart.presenter.inter;

public interface IUpdateStorePresenter {
    public void update(String storeId);
}
