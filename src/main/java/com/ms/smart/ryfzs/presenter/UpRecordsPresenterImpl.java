/*
 * Presenter for a paged fee record list built on an UpRecordsBizImpl it creates itself, with the
 * same flow as SinglePenPresenterImpl. A first load is wrapped in the loading indicator and sets a
 * RespListBean. The load-more path ends with loadMoreComplete and appends rows only on success.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.UpRecordsBizImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsBiz;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class UpRecordsPresenterImpl implements IFeeRecordsPresenter,
        IFeeRecordsBiz.OnFeeRecordsListener, IFeeRecordsBiz.OnMoreFeeListener {

    private IFeeRecordsView feeRecordsView;
    private IFeeRecordsBiz feeRecordsBiz;

    public UpRecordsPresenterImpl(IFeeRecordsView feeRecordsView) {
        this.feeRecordsView = feeRecordsView;
        feeRecordsBiz = new UpRecordsBizImpl();
    }

    @Override
    public void getFeeRecords(String username, String password, String merno, String hno) {
        // Each of the three onFeeRecords callbacks hides this indicator again.
        feeRecordsView.showLoading(false);
        feeRecordsBiz.getFeeRecords(username, password, merno, hno, this);
    }

    @Override
    public void loadMoreFeeRecords(String username, String password, String merno, String hno) {
        // Paging goes through the biz method loadMoreDaybook, whose answers arrive in the
        // onMoreFee callbacks below.
        feeRecordsBiz.loadMoreDaybook(username, password, merno, hno, this);
    }

    @Override
    public void onFeeRecordsSuccess(RespListBean respListBean) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.setData(respListBean);
    }

    @Override
    public void onFeeRecordsFail(String code, String msg) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showError(code, msg, false);
    }

    @Override
    public void onFeeRecordsException(String msg) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showException(msg, false);
    }

    @Override
    public void onMoreFeeSuccess(List<Map<String, String>> data) {
        // loadMoreComplete runs first on every paging outcome, so the paging state ends whether or
        // not rows are added.
        feeRecordsView.loadMoreComplete();
        feeRecordsView.setMoreData(data);
    }

    @Override
    public void onMoreFeeFail(String code, String msg) {
        feeRecordsView.loadMoreComplete();
        // Paging failure and exception both show only a short toast; showError on the view is
        // called only from the first-load path.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onMoreFeeException(String msg) {
        feeRecordsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
