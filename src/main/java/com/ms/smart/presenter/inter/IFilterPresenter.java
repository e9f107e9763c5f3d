/*
 * Requests a filter list selected by a filter type string.
 */
package com.ms.smart.presenter.inter;

public interface IFilterPresenter {
    void getFilterList(String filterType);
}
