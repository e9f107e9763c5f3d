/*
 * Consulting list paging: the initial and load-more calls share merchant, shop and page size, with
 * no page number argument.
 */
package com.ms.smart.presenter.inter;

/**
 * 会客咨询列表presenter
 */

public interface IConsultingPresenter {
    void getConsulting(String merchantNo,String shopId,String pageSize);
    void loadMoreConsulting(String merchantNo,String shopId,String pageSize);

}
