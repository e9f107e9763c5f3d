/*
 * Drives a paged deposit-history list. getDeposits shows loading and fetches with filters for the
 * time range, withdraw status, stop order number and card's last digits, plus page number and
 * size. Results go to refreshViewByData, showError or showException after hideLoading.
 * loadMoreDeposits sends the same kind of filters with no indicator. Its callbacks end the
 * load-more state, then append rows with setMoreData or show a short toast on failure.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.HistoryBizImpl;
import com.ms.smart.biz.inter.IHistoryBiz;
import com.ms.smart.presenter.inter.IHistoryPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IHistoryView;

import java.util.List;
import java.util.Map;

public class HistoryPresenterImpl implements IHistoryPresenter, IHistoryBiz.OnGetDepositsListener, IHistoryBiz.OnMoreDepositsListener {

    private IHistoryView historyView;
    private IHistoryBiz historyBiz;

    public HistoryPresenterImpl(IHistoryView view) {
        this.historyView = view;
        this.historyBiz = new HistoryBizImpl();
    }

    @Override
    public void getDeposits(String startTime, String endTime, String withdrawStatus,String stopOrderNo,String bankCardLast, String pageNo,String pageSize) {
        historyView.showLoading(false);
        // All seven values are forwarded as strings in the same order. The presenter keeps no
        // paging state, so the caller tracks which page comes next.
        historyBiz.getDeposits(startTime, endTime,withdrawStatus,stopOrderNo,bankCardLast,pageNo,pageSize, this);
    }

    @Override
    public void loadMoreDeposits(String startTime, String endTime, String withdrawStatus,String stopOrderNo,String bankCardLast,String pageNo,String pageSize) {
        // The presenter does not remember the filters of the first load, so the caller passes them
        // all again here.
        historyBiz.loadMoreDeposits(startTime, endTime, withdrawStatus, stopOrderNo,bankCardLast,pageNo,pageSize, this);
    }

    @Override
    public void onGetDepositsSuccess(RespListBean respListBean) {
        historyView.hideLoading(false);
        historyView.refreshViewByData(respListBean);
    }

    @Override
    public void onGetDepositsFail(String code, String errorInfo) {
        historyView.hideLoading(false);
        historyView.showError(code, errorInfo, false);
    }

    @Override
    public void onGetDepositsException(String exception) {
        historyView.hideLoading(false);
        historyView.showException(exception, false);
    }

    @Override
    public void onMoreDepositsSuccess(List<Map<String, String>> moreList) {
        // loadMoreComplete runs before the rows are appended, and it also runs on both failure
        // paths.
        historyView.loadMoreComplete();
        historyView.setMoreData(moreList);
    }

    @Override
    public void onMoreDepositsFail(String code, String errorInfo) {
        historyView.loadMoreComplete();
        // Load-more failures drop the code and show only the message as a toast, using the
        // application context from UIUtils.
        ToastUtils.showShortToast(UIUtils.getContext(),errorInfo);
    }

    @Override
    public void onMoreDepositsException(String exception) {
        historyView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),exception);
    }
}
