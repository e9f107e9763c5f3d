/*
 * Ryf deposit paging that, unlike the non-Ryf variant, filters by type and status and takes a page
 * number.
 */
package com.ms.smart.presenter.inter;

public interface IDistributionUserRyfPresenter {
    void getDeposits(String userId,String startDate,String endDate,String type,String status,String pageNo);
    void loadMoreDeposits(String userId,String startDate,String endDate,String type,String status,String pageNo);
}
