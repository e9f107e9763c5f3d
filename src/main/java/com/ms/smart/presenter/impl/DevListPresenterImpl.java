/*
 * Loads the device list for its view. getDeviceList always shows the loading state with the flag
 * false before it asks the business object. A success always hides loading and refreshes the view
 * with the list. The constructor's isShow flag decides how failures and exceptions are shown.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DevListBizImpl;
import com.ms.smart.biz.inter.IDeviceListBiz;
import com.ms.smart.presenter.inter.IDeviceListPresenter;
import com.ms.smart.viewInterface.IDeviceListView;

import java.util.List;
import java.util.Map;

public class DevListPresenterImpl implements IDeviceListPresenter, IDeviceListBiz.OnDevListListenner{
    private IDeviceListView deviceListView;
    private IDeviceListBiz deviceListBiz;
    /**
     * Set once in the constructor. When it is true, failures go to refreshViewFail, and
     * hideLoading and showError are skipped.
     */
    private boolean isShow;
    public DevListPresenterImpl(IDeviceListView deviceListView,boolean isShow) {
        this.deviceListView = deviceListView;
        this.isShow=isShow;
        deviceListBiz=new DevListBizImpl();
    }

    @Override
    public void getDeviceList() {
        deviceListView.showLoading(false);
        deviceListBiz.getDevList(this);
    }

    @Override
    public void onDevListSuccess(List<Map<String, String>> devList) {
        deviceListView.hideLoading(false);
        deviceListView.refreshViewByData(devList);
    }

    /**
     * When isShow is false, loading is hidden and the message goes to showError with an empty
     * code.
     */
    @Override
    public void onDevListFail(String msg) {
        if(isShow){
            deviceListView.refreshViewFail(msg);
        }else{
            deviceListView.hideLoading(false);
            deviceListView.showError("",msg,false);
        }
    }

    @Override
    public void onDevListException(String msg) {
        if(isShow){
            deviceListView.refreshViewFail(msg);
        }else{
            deviceListView.hideLoading(false);
            deviceListView.showException(msg,false);
        }
    }
}
