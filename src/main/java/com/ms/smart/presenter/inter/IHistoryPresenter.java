/*
 * History paging: both calls take user, time range, source, type, pay flag and page number
 * strings, in that order.
 */
package com.ms.smart.presenter.inter;

public interface IHistoryPresenter {
    void getDeposits(String userId,String startTime,String endTime,String reqSource,String type,String payFlag,String pageNo);
    void loadMoreDeposits(String userId,String startTime,String endTime,String reqSource,String type,String payFlag,String pageNo);
}
