/*
 * Deposit list for a user over a time range, filtered by source and pay flag, with no page
 * argument.
 */
package com.ms.smart.presenter.inter;

public interface IDistributionUserPresenter {
    void getDeposits(String userId,String startTime,String endTime,String reqSource,String payFlag);
    void loadMoreDeposits(String userId,String startTime,String endTime,String reqSource,String payFlag);
}
