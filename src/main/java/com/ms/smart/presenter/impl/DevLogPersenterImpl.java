/*
 * Pages device log entries filtered by device serial, time range and message type. getDevLog and
 * getMoreDevLog forward all six strings to the log business object, and the presenter is the
 * listener for both. First-page callbacks hide loading and report rows, an error or an exception.
 * Later-page callbacks end the load-more state and append rows or toast the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DevLogBizImpl;
import com.ms.smart.biz.inter.IDevLogBiz;
import com.ms.smart.presenter.inter.IDevLogPersenter;
import com.ms.smart.ryfzs.viewinterface.IDevLogView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class DevLogPersenterImpl implements IDevLogPersenter ,IDevLogBiz.OnDevLogListener,IDevLogBiz.OnMoreDevLogListener{
    /**
     * These fields are package-private, and the business object is held as the concrete
     * DevLogBizImpl type.
     */
    IDevLogView devLogView;
    DevLogBizImpl devLogBiz;

    public DevLogPersenterImpl(IDevLogView devLogView) {
        this.devLogView=devLogView;
        devLogBiz=new DevLogBizImpl();
    }

    /**
     * No loading state is shown here, yet the callbacks call hideLoading(false), so opening it is
     * left to the caller.
     */
    @Override
    public void getDevLog(String deviceSn, String broadcastTimeStart, String broadcastTimeEnd, String messageType, String pageNo, String pageSize) {
        devLogBiz.getDevLog(deviceSn, broadcastTimeStart, broadcastTimeEnd, messageType, pageNo, pageSize, this);
    }

    /**
     * The same six filters are forwarded, with pageNo chosen by the caller for the next page.
     */
    @Override
    public void getMoreDevLog(String deviceSn, String broadcastTimeStart, String broadcastTimeEnd, String messageType, String pageNo, String pageSize) {
        devLogBiz.getMoreDevLog(deviceSn, broadcastTimeStart, broadcastTimeEnd, messageType, pageNo, pageSize,this );
    }

    @Override
    public void onGetDevLogSuccess(List<Map<String, String>> data) {
        devLogView.hideLoading(false);
        devLogView.getDevLogSucceed(data);

    }

    /**
     * The server code reaches showError only for first-page failures.
     */
    @Override
    public void onGetDevLogFail(String code, String msg) {
        devLogView.hideLoading(false);
        devLogView.showError(code,msg,false);
    }

    @Override
    public void onGetDevLogException(String msg) {
        devLogView.hideLoading(false);
        devLogView.showException(msg,false);
    }

    @Override
    public void onMoreDevLogSuccess(List<Map<String, String>> data) {
        devLogView.loadMoreComplete();
        devLogView.getMoreDevLogSucceed(data);
    }

    /**
     * Later-page failures discard the code and toast through the application context.
     */
    @Override
    public void onMoreDevLogFail(String code, String msg) {
        devLogView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }

    @Override
    public void onMoreDevLogException(String msg) {
        devLogView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
