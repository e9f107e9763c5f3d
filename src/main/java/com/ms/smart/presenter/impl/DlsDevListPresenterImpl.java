/*
 * Fetches one device list for a screen. getDlsDevList opens the loading state and forwards twelve
 * strings to a DlsDevListBizImpl, with this presenter as the listener. These strings are login and
 * merchant identifiers, filters, a date, a mac, operator credentials and a session id. One of
 * three callbacks then closes the loading state and passes the list, a typed failure or an
 * exception message to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DlsDevListBizImpl;
import com.ms.smart.biz.inter.IDlsDevListBiz;
import com.ms.smart.presenter.inter.IDlsDevListPresenter;
import com.ms.smart.ryfzs.viewinterface.IDlsDevListView;

import java.util.List;
import java.util.Map;

public class DlsDevListPresenterImpl implements IDlsDevListPresenter,
        IDlsDevListBiz.OnDlsDevListListenner {
    IDlsDevListView devListView;
    /**
     * Declared as package-private fields rather than private ones, unlike most presenters here.
     */
    IDlsDevListBiz dlsDevListBiz;

    public DlsDevListPresenterImpl(IDlsDevListView devListView) {
        this.devListView = devListView;
        this.dlsDevListBiz = new DlsDevListBizImpl();
    }

    @Override
    public void getDlsDevList(String loginName, String merchantNo, String agentNo,
                             String posType, String devNo, String agentModes,
                             String isReal, String date, String mac,
                             String operator, String operatorPwd,String sessionId) {
        devListView.showLoading(false);
        // The twelve arguments go on in exactly the order received, and the listener is placed
        // last.
        dlsDevListBiz.getDlsDevList(loginName,merchantNo, agentNo,
        posType, devNo, agentModes,isReal, date, mac,operator, operatorPwd,sessionId,this);
    }

    @Override
    public void onDlsDevListSuccess(List<Map<String, String>> mapList) {
        devListView.hideLoading(false);
        // On success the list is passed to getDlsDevListSucceed, which is a view callback despite
        // the get prefix.
        devListView.getDlsDevListSucceed(mapList);

    }

    @Override
    public void onDlsDevListFail(String type, String msg) {
        devListView.hideLoading(false);
        // The failure type and message go to showError with the same false flag used for
        // showLoading.
        devListView.showError(type, msg, false);
    }

    @Override
    public void onDlsDevListException(String msg) {
        devListView.hideLoading(false);
        // An exception closes the loading state just as success and failure do.
        devListView.showException(msg, false);
    }
}
