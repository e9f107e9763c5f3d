/*
 * Fee record paging: the initial and load-more calls take the same six string parameters in the
 * same order.
 */
package com.ms.smart.presenter.inter;

public interface IFeeRecordsPresenter {
    void getFeeRecords(String actionAssmon, String map, String min, String man, String inter, String fnnumber);
    void loadMoreFeeRecords(String actionAssmon, String map, String min, String man, String inter, String fnnumber);
}
