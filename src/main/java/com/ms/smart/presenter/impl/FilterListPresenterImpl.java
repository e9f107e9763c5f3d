/*
 * Fetches a device list filtered by a query string and shows it in a device list view.
 * getFilterList shows loading and calls the filter-list business object. Its success, failure and
 * exception callbacks each hide loading before passing on the list, the message or the exception
 * text.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.FilterListBizImpl;
import com.ms.smart.biz.inter.IFilterListBiz;
import com.ms.smart.presenter.inter.IFilterPresenter;
import com.ms.smart.viewInterface.IDeviceListView;

import java.util.List;
import java.util.Map;

public class FilterListPresenterImpl implements IFilterPresenter,IFilterListBiz.OnFilterListListenner {

    private IDeviceListView deviceListView;
    private IFilterListBiz busListBiz;

    public FilterListPresenterImpl(IDeviceListView  view) {
        this.deviceListView = view;
        this.busListBiz = new FilterListBizImpl();
    }

    @Override
    public void getFilterList(String query) {
        deviceListView.showLoading(false);
        // This presenter is the listener, so the outcome arrives in the OnFilterList callbacks
        // below.
        busListBiz.getFilterList(query, this);
    }

    @Override
    public void OnFilterListSuccess(List<Map<String, String>> deviceList) {
        deviceListView.hideLoading(false);
        deviceListView.refreshViewByData(deviceList);
    }

    @Override
    public void OnFilterListFail(String errorInfo) {
        deviceListView.hideLoading(false);
        // Failures pass an empty code and true as the last argument, while exceptions pass false.
        deviceListView.showError("", errorInfo, true);
    }

    @Override
    public void OnFilterListException(String exception) {
        deviceListView.hideLoading(false);
        deviceListView.showException(exception, false);
    }
}
