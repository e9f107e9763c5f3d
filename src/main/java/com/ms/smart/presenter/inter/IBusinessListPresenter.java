/*
 * Shop list paging: the first-load and load-more calls take identical merchant, dls, page number
 * and page size strings.
 */
package com.ms.smart.presenter.inter;

/**
 * 店铺列表presenter
 */

public interface IBusinessListPresenter {
    void getShopsList(String merchantNo, String dlsId, String pageNo, String pageSize);
    void loadMoreShopList(String merchantNo, String dlsId, String pageNo ,String pageSize);

}
