/*
 * Stir detail paging: both calls take dls id, page number, page size and terminal number strings.
 */
package com.ms.smart.presenter.inter;

public interface IStirDetailsPersenter {
    void getStirDetails(String dlsId,String pageNo, String pageSize,String termphyno);

    void getMoreStirDetails(String dlsId, String pageNo, String pageSize, String termphyno);
}
