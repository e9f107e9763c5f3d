/*
 * Contract for Dls list loading: two paged list calls that share the same filters, and a
 * date-bounded strategy query keyed by terminal.
 */
package com.ms.smart.presenter.inter;

public interface DlsListPresenter {
    void getDlsList(String merchantNo, String categoryId, String areaName, String name, String pageNo, String pageSize);

    /**
     * Takes exactly the same parameters as getDlsList, so one set of filter values can drive both
     * calls.
     */
    void getMoreDlsList(String merchantNo, String categoryId, String areaName, String name, String pageNo, String pageSize);

    void getStrategyReturnByTermphyno(String dlsId, String merchantNo, String pageNo, String pageSize, String strategyId, String startdate, String enddate, String termphyno);
}
