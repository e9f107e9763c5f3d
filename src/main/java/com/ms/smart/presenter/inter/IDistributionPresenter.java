/*
 * Distribution list by integer page, with separate refresh and plain load calls.
 */
package com.ms.smart.presenter.inter;

public interface IDistributionPresenter {
    void refreshDistributions(int pageNo);
    void getDistributions(int pageNo);
}
