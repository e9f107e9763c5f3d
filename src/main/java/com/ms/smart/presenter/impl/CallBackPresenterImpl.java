/*
 * Requests the callback data for one bill, identified by order bill number and month, and shows it
 * on a fee view. getCallBack raises the loading indicator and registers this presenter as
 * listener. Each callback lowers the indicator first, then passes on the data map, the error or
 * the exception message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CallBackBizImpl;
import com.ms.smart.biz.inter.ICallBackBiz;
import com.ms.smart.presenter.inter.ICallbackPresenter;
import com.ms.smart.viewInterface.IFeeView;

import java.util.Map;

public class CallBackPresenterImpl implements ICallbackPresenter,ICallBackBiz.OnCallBackListenner {

    private IFeeView feeView ;

    private ICallBackBiz feeBiz;

    public CallBackPresenterImpl(IFeeView view) {
        this.feeView = view;
        feeBiz = new CallBackBizImpl();
    }

    @Override
    public void getCallBack(String ordBillNo, String ordBillMonth) {
        feeView.showLoading(false);
        feeBiz.getCallBack(ordBillNo,ordBillMonth,this);
    }

    @Override
    public void onCallBackSuccess(Map<String, String> data) {
        feeView.hideLoading(false);
        feeView.setData(data);
    }

    @Override
    public void onCallBackFail(String code, String error) {
        feeView.hideLoading(false);
        // Unlike most presenters here, this one forwards the server code to showError instead of
        // an empty string.
        feeView.showError(code,error,false);
    }

    @Override
    public void onCallBackException(String errorMsg) {
        feeView.hideLoading(false);
        feeView.showException(errorMsg,false);
    }
}
