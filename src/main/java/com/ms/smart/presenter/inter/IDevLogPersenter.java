/*
 * Device log paging: both calls take device number, date range, name, page number and page size as
 * strings.
 */
package com.ms.smart.presenter.inter;

public interface IDevLogPersenter {

    void getDevLog(String devNo,String startDate,String endDate,String name,String pageNo,String pageSize);
    void getMoreDevLog(String devNo,String startDate,String endDate,String name,String pageNo,String pageSize);


}
