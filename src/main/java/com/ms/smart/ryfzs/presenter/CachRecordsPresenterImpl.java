/*
 * Drives a paged records list behind the IFeeRecordsView contract, backed by CachRecordsBizImpl.
 * getFeeRecords shows loading and asks the biz for a page. The result returns through
 * onFeeRecordsSuccess, Fail or Exception, each of which hides loading before updating the view.
 * loadMoreFeeRecords goes to the biz's loadMoreDaybook, and its callbacks end load-more on the
 * view, then append the rows or toast the message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.CachRecordsBizImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsBiz;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * 提现记录 presenter
 */
public class CachRecordsPresenterImpl implements IFeeRecordsPresenter,IFeeRecordsBiz.OnFeeRecordsListener,IFeeRecordsBiz.OnMoreFeeListener {

    private IFeeRecordsView feeRecordsView;
    private IFeeRecordsBiz feeRecordsBiz;

    public CachRecordsPresenterImpl(IFeeRecordsView feeRecordsView) {
        this.feeRecordsView = feeRecordsView;
        this.feeRecordsBiz = new CachRecordsBizImpl();
    }

    @Override
    public void getFeeRecords(String startDate, String endDate, String index, String pageSize) {

        // Shown with false, matching the hideLoading(false) in each first-page callback.
        feeRecordsView.showLoading(false);
        feeRecordsBiz.getFeeRecords(startDate, endDate, index, pageSize, this);
    }

    @Override
    public void loadMoreFeeRecords(String startDate, String endDate,String index, String pageSize) {

        // Paging maps to the biz's loadMoreDaybook, and no loading state is shown for it.
        feeRecordsBiz.loadMoreDaybook(startDate, endDate,index,pageSize, this);
    }

    @Override
    public void onFeeRecordsSuccess(RespListBean respBean) {

        feeRecordsView.hideLoading(false);
        feeRecordsView.setData(respBean);
    }

    @Override
    public void onFeeRecordsFail(String code, String error) {

        feeRecordsView.hideLoading(false);
        // The server code is passed through unchanged so the view can branch on it.
        feeRecordsView.showError(code, error, false);
    }

    @Override
    public void onFeeRecordsException(String desc) {

        feeRecordsView.hideLoading(false);
        feeRecordsView.showException(desc, false);
    }

    @Override
    public void onMoreFeeSuccess(List<Map<String,String>> datas) {
        // Load-more is ended before the rows are appended.
        feeRecordsView.loadMoreComplete();
        feeRecordsView.setMoreData(datas);
    }

    @Override
    public void onMoreFeeFail(String code, String error) {
        // Load-more failures leave the list as it is and only toast the message.
        feeRecordsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),error);
    }

    @Override
    public void onMoreFeeException(String desc) {
        feeRecordsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),desc);
    }
}
