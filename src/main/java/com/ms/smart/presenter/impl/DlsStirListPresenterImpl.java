/*
 * Requests a device list for a device number and mac through a DlsStirListBizImpl, with this
 * presenter as the listener. The loading state is opened with true before the request, and each
 * callback closes it with the same true flag. Success passes the whole RespBean to the view.
 * Failure and exception both go to reqDlsStirFail with only the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.impl.DlsStirListBizImpl;
import com.ms.smart.biz.inter.IDlsStirListBiz;
import com.ms.smart.presenter.inter.DlsStirListPresenter;
import com.ms.smart.viewInterface.IDlsStirListView;

public class DlsStirListPresenterImpl implements DlsStirListPresenter,
        IDlsStirListBiz.OnDlsStirListListener{
    private IDlsStirListView dlsListView;
    /**
     * The business object is final and held as its concrete class.
     */
    private final DlsStirListBizImpl dlsListBiz;

    public DlsStirListPresenterImpl(IDlsStirListView dlsListView){
        this.dlsListView = dlsListView;
        this.dlsListBiz = new DlsStirListBizImpl();
    }

    /**
     * 获取设备列表信息
     */
    @Override
    public void getStirDevList(String devNo, String mac) {
        // The true flag here must match the hideLoading(true) calls in all three callbacks.
        dlsListView.showLoading(true);
        dlsListBiz.getStirDevList(devNo, mac, this);

    }

    @Override
    public void onDlsStirListSuccess(RespBean bean) {
        dlsListView.hideLoading(true);
        // The view gets the raw response bean and extracts the list itself.
        dlsListView.reqDlsStirSucceed(bean);
    }

    @Override
    public void onDlsStirListFail(String type, String msg) {
        dlsListView.hideLoading(true);
        // The failure type is discarded, so failure and exception look the same to the view.
        dlsListView.reqDlsStirFail(msg);
    }

    @Override
    public void onDlsStirListException(String msg) {
        dlsListView.hideLoading(true);
        dlsListView.reqDlsStirFail(msg);
    }
}
