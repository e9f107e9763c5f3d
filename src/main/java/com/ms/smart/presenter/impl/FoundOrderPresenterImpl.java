/*
 * Drives a paged list of found orders between a start and an end time for a distribution view.
 * getFoundOrder loads the first result with a loading indicator and hands the whole RespListBean
 * to refreshViewByData. loadMoreFoundOrder asks for more with no indicator and appends the
 * returned rows with setMoreData. Load-more failures end the load-more state and show a short
 * toast instead of going through the view's error display.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.FoundOrderBizImpl;
import com.ms.smart.biz.inter.IFoundOrderBiz;
import com.ms.smart.presenter.inter.IFoundOrderPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;

import java.util.List;
import java.util.Map;

public class FoundOrderPresenterImpl implements IFoundOrderPresenter, IFoundOrderBiz.OnGetFoundOrderListener, IFoundOrderBiz.OnMoreFoundOrderListener {

    private IDistributionView mDaySearchView;
    private IFoundOrderBiz mFoundOrderBiz;

    public FoundOrderPresenterImpl(IDistributionView dayBookView) {
        this.mDaySearchView = dayBookView;
        this.mFoundOrderBiz = new FoundOrderBizImpl();
    }

    @Override
    public void getFoundOrder(String startTime, String endTime) {
        mDaySearchView.showLoading(false);
        // Failures and exceptions from this first load go to the view's showError or showException
        // after loading is hidden.
        mFoundOrderBiz.getFoundOrder(startTime, endTime, this);
    }

    @Override
    public void loadMoreFoundOrder(String startTime, String endTime) {
        // Only the time range is sent; no page number is passed from here.
        mFoundOrderBiz.loadMoreFoundOrder(startTime, endTime, this);
    }

    @Override
    public void onGetFoundOrderSuccess(RespListBean respListBean) {
        mDaySearchView.hideLoading(false);
        // The first load replaces the view's content with the full response bean, while load-more
        // hands over only the list of row maps.
        mDaySearchView.refreshViewByData(respListBean);
    }

    @Override
    public void onGetFoundOrderFail(String code, String errorInfo) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showError(code, errorInfo, false);
    }

    @Override
    public void onGetFoundOrderException(String exception) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showException(exception, false);
    }

    @Override
    public void onMoreFoundOrderSuccess(List<Map<String, String>> moreList) {
        mDaySearchView.loadMoreComplete();
        mDaySearchView.setMoreData(moreList);
    }

    @Override
    public void onMoreFoundOrderFail(String code, String errorInfo) {
        mDaySearchView.loadMoreComplete();
        // The failure code is dropped, and the toast uses the application context from UIUtils
        // rather than the view.
        ToastUtils.showShortToast(UIUtils.getContext(),errorInfo);
    }

    @Override
    public void onMoreFoundOrderException(String exception) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),exception);
    }

}
