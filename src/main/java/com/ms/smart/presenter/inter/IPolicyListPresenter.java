/*
 * Policy list paging: the initial and more calls take identical merchant, dls, page number and
 * page size strings.
 */
package com.ms.smart.presenter.inter;

public interface IPolicyListPresenter {
    void getPolicyList(String merchantNo, String dlsId, String pageNo, String pageSize);
    void getMorePolicyList(String merchantNo, String dlsId, String pageNo, String pageSize);

}
