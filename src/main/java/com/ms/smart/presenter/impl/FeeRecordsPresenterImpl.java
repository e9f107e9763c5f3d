/*
 * Drives a paged list of fee records. getFeeRecords loads the first result with a loading
 * indicator and answers through the OnFeeRecordsListener callbacks, which go to setData, showError
 * or showException. loadMoreFeeRecords fetches further rows with no indicator and answers through
 * the OnMoreFeeListener callbacks. Those callbacks append rows with setMoreData, or on failure
 * show a short toast instead of using the view's error display.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.FeeRecordsBizImpl;
import com.ms.smart.biz.inter.IFeeRecordsBiz;
import com.ms.smart.presenter.inter.IFeeRecordsPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IFeeRecordsView;

import java.util.List;
import java.util.Map;

public class FeeRecordsPresenterImpl implements IFeeRecordsPresenter, IFeeRecordsBiz.OnFeeRecordsListener, IFeeRecordsBiz.OnMoreFeeListener {

    private IFeeRecordsView feeRecordsView;
    private IFeeRecordsBiz feeRecordsBiz;

    public FeeRecordsPresenterImpl(IFeeRecordsView view) {
        this.feeRecordsView = view;
        this.feeRecordsBiz = new FeeRecordsBizImpl();
    }

    @Override
    public void getFeeRecords(String startTime, String endTime, String feeType,String orderId,String pageNo, String pageSize) {
        feeRecordsView.showLoading(false);
        // All filter and paging values pass through as strings without checks. The presenter keeps
        // no page count, so the caller must supply pageNo.
        feeRecordsBiz.getFeeRecords(startTime, endTime,feeType,orderId,pageNo,pageSize, this);
    }

    @Override
    public void loadMoreFeeRecords(String startTime, String endTime, String feeType, String orderId,String pageNo, String pageSize) {
        // This forwards to the biz method loadMoreDaybook. No loading indicator is shown, so only
        // loadMoreComplete in the onMoreFee callbacks ends this request.
        feeRecordsBiz.loadMoreDaybook(startTime, endTime, feeType,orderId,pageNo,pageSize, this);
    }

    @Override
    public void onFeeRecordsSuccess(RespListBean respListBean) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.setData(respListBean);
    }

    @Override
    public void onFeeRecordsFail(String code, String errorInfo) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showError(code, errorInfo, false);
    }

    @Override
    public void onFeeRecordsException(String exception) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showException(exception, false);
    }

    @Override
    public void onMoreFeeSuccess(List<Map<String, String>> moreList) {
        // loadMoreComplete comes first in every load-more callback, so the view leaves its
        // load-more state whether the request succeeded or failed.
        feeRecordsView.loadMoreComplete();
        feeRecordsView.setMoreData(moreList);
    }

    @Override
    public void onMoreFeeFail(String code, String errorInfo) {
        feeRecordsView.loadMoreComplete();
        // The failure code is dropped and only the message is shown. The toast uses the
        // application context from UIUtils, not the view.
        ToastUtils.showShortToast(UIUtils.getContext(),errorInfo);
    }

    @Override
    public void onMoreFeeException(String exception) {
        feeRecordsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),exception);
    }
}
