/*
 * Day book paging by merchant, date and page number, the same for both calls.
 */
package com.ms.smart.presenter.inter;

/**
 * 日账
 */

public interface IDayBookPresenter {
    void getDaybook(String merchantNo,String date,String pageNo);
    void loadMoreDaybook(String merchantNo,String date,String pageNo);
}
