/*
 * Submits a device transfer and reports the outcome. devTransfer forwards eight strings to a
 * DlsDevTransferBizImpl, with this presenter as the listener. These strings are an account, a
 * name, an order number, a count, a remark, grades, device ids and a signature. Success passes a
 * result code to the view. Failure and exception both end up in devTransferFail with just a
 * message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DlsDevTransferBizImpl;
import com.ms.smart.biz.inter.IDlsDevTransferBiz;
import com.ms.smart.presenter.inter.IDlsDevTransferPresenter;
import com.ms.smart.ryfzs.viewinterface.IDevTransferView;

public class DlsDevTransferPresenterImpl implements IDlsDevTransferPresenter,
        IDlsDevTransferBiz.OnDlsDevTransferListener{
    IDevTransferView devTransferView;
    /**
     * Held as the concrete DlsDevTransferBizImpl type rather than the IDlsDevTransferBiz
     * interface.
     */
    DlsDevTransferBizImpl dlsDevTransferBiz;

    public DlsDevTransferPresenterImpl(IDevTransferView devTransferView) {
        this.devTransferView=devTransferView;
        this.dlsDevTransferBiz=new DlsDevTransferBizImpl();
    }

    @Override
    public void devTransfer(String entprisezh, String realname,
                            String merorderno, String poscount,
                            String remark, String grades,
                            String posids, String signature) {
        // No loading indicator is opened or closed anywhere in this presenter, so the view handles
        // any progress display itself.
        dlsDevTransferBiz.devTransfer(entprisezh, realname,merorderno, poscount,
         remark,  grades,  posids,  signature, this);
    }

    @Override
    public void onDlsDevTransferSuccess(String resultCode) {
        // The result code from the business layer is passed on without being checked.
        devTransferView.devTransferSucceed(resultCode);
    }

    @Override
    public void onDlsDevTransferFail(String type, String msg) {
        // The failure type is dropped, so the view cannot tell a failure from an exception.
        devTransferView.devTransferFail(msg);
    }

    @Override
    public void onDlsDevTransferException(String msg) {
        devTransferView.devTransferFail(msg);
    }
}
