/*
 * Presenter for a paged record list: it passes view requests to a SinglePenBizImpl it creates
 * itself and maps its callbacks onto an IFeeRecordsView. The first load raises the loading
 * indicator, hides it on every outcome and sets the whole RespListBean. Loading more skips the
 * indicator, calls loadMoreComplete on every outcome and appends rows through setMoreData only on
 * success.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.SinglePenBizImpl;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsView;
import com.ms.smart.ryfzs.viewinterface.ISinglePenBiz;
import com.ms.smart.ryfzs.viewinterface.ISinglePenPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class SinglePenPresenterImpl implements ISinglePenPresenter,
        ISinglePenBiz.OnSinglePenListener, ISinglePenBiz.OnMoreSinglePenListener {

    private IFeeRecordsView feeRecordsView;
    private ISinglePenBiz feeRecordsBiz;

    public SinglePenPresenterImpl(IFeeRecordsView feeRecordsView) {
        this.feeRecordsView = feeRecordsView;
        feeRecordsBiz = new SinglePenBizImpl();
    }

    @Override
    public void getSinglePen(String username, String password, String merno, String hno) {
        feeRecordsView.showLoading(false);
        // Passing this as the listener routes the answer to the onSinglePen callbacks below.
        feeRecordsBiz.getSinglePen(username, password, merno, hno, this);
    }

    @Override
    public void loadMoreSinglePen(String username, String password, String merno, String hno) {
        // No loading indicator here; the onMoreSinglePen callbacks end the paging state instead.
        feeRecordsBiz.loadMoreSinglePen(username, password, merno, hno, this);
    }

    @Override
    public void onSinglePenSuccess(RespListBean respListBean) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.setData(respListBean);
    }

    @Override
    public void onSinglePenFail(String code, String msg) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showError(code, msg, false);
    }

    @Override
    public void onSinglePenException(String msg) {
        feeRecordsView.hideLoading(false);
        feeRecordsView.showException(msg, false);
    }

    @Override
    public void onMoreSinglePenSuccess(List<Map<String, String>> data) {
        feeRecordsView.loadMoreComplete();
        feeRecordsView.setMoreData(data);
    }

    @Override
    public void onMoreSinglePenFail(String code, String msg) {
        feeRecordsView.loadMoreComplete();
        // Paging failures and exceptions both end in a short toast and add no rows.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onMoreSinglePenException(String msg) {
        feeRecordsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
