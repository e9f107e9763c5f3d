/*
 * Runs daily transaction queries between a day-search view and DaySearchBizImpl. The first-page
 * and load-more requests both pass the start and end time, page index, page size and card type
 * prtype unchanged to the biz, with this object as the listener. First-page callbacks hide
 * loading, then either hand the RespListBean to refreshViewByData or show an error or exception.
 * Load-more callbacks end load-more, then append the rows or toast the message.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.DaySearchBizImpl;
import com.ms.smart.ryfzs.viewinterface.IDayDearchPresenter;
import com.ms.smart.ryfzs.viewinterface.IDaySearchBiz;
import com.ms.smart.ryfzs.viewinterface.IDaySearchView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

/**
 * 日交易查询presenter
 */
public class DaySearchPresenterImpl implements IDayDearchPresenter, IDaySearchBiz.OnGetDepositsListener, IDaySearchBiz.OnMoreDepositsListener {

    private IDaySearchView mDaySearchView;
    private IDaySearchBiz mDaySearchBiz;

    public DaySearchPresenterImpl(IDaySearchView mDaySearchView) {
        this.mDaySearchView = mDaySearchView;
        this.mDaySearchBiz = new DaySearchBizImpl();
    }

    /**
     * 获取日交易列表数据
     *
     * @param startTime
     * @param endTime
     * @param prtype    卡类型
     */
    @Override
    public void getDeposits(String startTime, String endTime, String index, String pageSize, String prtype) {

        // Loading is shown only for the first page, and each first-page callback hides it with the
        // same false flag.
        mDaySearchView.showLoading(false);
        mDaySearchBiz.getDeposits(startTime, endTime, index, pageSize, prtype, this);
    }

    /**
     * 加载更多日交易列表数据
     *
     * @param startTime
     * @param endTime
     * @param index
     * @param pageSize
     * @param prtype    卡类型
     */
    @Override
    public void loadMoreDeposits(String startTime, String endTime, String index, String pageSize, String prtype) {

        // The same filters as getDeposits, with the next page index chosen by the view.
        mDaySearchBiz.loadMoreDeposits(startTime, endTime, index, pageSize, prtype, this);
    }

    @Override
    public void onGetDepositsSuccess(RespListBean listBean) {
        mDaySearchView.hideLoading(false);
        // The whole response goes to the view, including any summary map alongside the rows.
        mDaySearchView.refreshViewByData(listBean);
    }

    @Override
    public void onGetDepositsFail(String code, String error) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showError(code,error,false);
    }

    @Override
    public void onGetDepositsException(String desc) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showException(desc, false);
    }

    @Override
    public void onMoreDepositsSuccess(List<Map<String, String>> list) {
        // loadMoreComplete runs in every load-more callback, whatever the outcome.
        mDaySearchView.loadMoreComplete();
        mDaySearchView.setMoreData(list);
    }

    @Override
    public void onMoreDepositsFail(String code, String error) {
        // Paging failures do not touch the list; they are only reported as a toast.
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),error);
    }

    @Override
    public void onMoreDepositsException(String desc) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),desc);
    }
}
