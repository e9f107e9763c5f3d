/*
 * Declares two void methods: one takes a single string, the other no arguments.
 */
package com.ms.smart.presenter.inter;

public interface IUpdateMerchantNamePresenter {
    void updateMerchantName(String commentStr);
    void getMerchantName();
}
