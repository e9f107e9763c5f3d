/*
 * Presenter contract for a business list; both methods take the same six filter strings, including
 * an index.
 */
package com.ms.smart.viewInterface;

public interface IBusinessListPresenter {

    void getBusinessList(String city,String distrit,String classify,String keyword,String sort,String index);

    void loadMoreBusinessList(String city, String distrit, String classify, String keyword, String sort, String index);
}
