/*
 * Drives a paged deposit list through DistributinoUserRyfBizImpl, using six filter strings: an
 * order number, a query date range, a pay type, a day flag and a user order number. getDeposits
 * opens the loading state, and the first-load callbacks close it before passing a RespListBean, a
 * failure or an exception to the view. loadMoreDeposits resends the same six filters. Its
 * callbacks end the view's load-more state and then append rows or toast the message. The
 * presenter itself is the listener for both request kinds.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.DistributinoUserRyfBizImpl;
import com.ms.smart.biz.inter.IDistributionUserRyfBiz;
import com.ms.smart.presenter.inter.IDistributionUserRyfPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;

import java.util.List;
import java.util.Map;

public class DistributionUserRyfPresenterImpl implements IDistributionUserRyfPresenter,
        IDistributionUserRyfBiz.OnGetDepositsListener, IDistributionUserRyfBiz.OnMoreDepositsListener {

    private IDistributionView mDaySearchView;
    /**
     * Typed as IDistributionUserRyfBiz, whose methods take six filters rather than the five used
     * by IDistributionUserBiz.
     */
    private IDistributionUserRyfBiz mDaySearchBiz;

    public DistributionUserRyfPresenterImpl(IDistributionView mDaySearchView) {
        this.mDaySearchView = mDaySearchView;
        this.mDaySearchBiz = new DistributinoUserRyfBizImpl();
    }

    @Override
    public void getDeposits(String MERORDERNO,String QUERYSTARTDATE,String QUERYENDDATE,String PAYTYPE,String DAYFLAG,String USERORDERNO) {
        mDaySearchView.showLoading(false);
        // The six filters are passed straight through in the same order, and this presenter checks
        // none of them.
        mDaySearchBiz.getDeposits(MERORDERNO,QUERYSTARTDATE,QUERYENDDATE,PAYTYPE,DAYFLAG,USERORDERNO, this);
    }

    @Override
    public void loadMoreDeposits(String MERORDERNO,String QUERYSTARTDATE,String QUERYENDDATE,String PAYTYPE,String DAYFLAG,String USERORDERNO) {
        // This call opens no loading overlay, because its callbacks end with loadMoreComplete and
        // never call hideLoading.
        mDaySearchBiz.loadMoreDeposits(MERORDERNO,QUERYSTARTDATE,QUERYENDDATE,PAYTYPE,DAYFLAG,USERORDERNO, this);
    }

    @Override
    public void onGetDepositsSuccess(RespListBean bean) {
        mDaySearchView.hideLoading(false);
        // The whole response bean reaches refreshViewByData, which replaces the view's content
        // instead of appending to it.
        mDaySearchView.refreshViewByData(bean);
    }

    @Override
    public void onGetDepositsFail(String type, String msg) {
        mDaySearchView.hideLoading(false);
        // Both the type and the message reach showError, so the view can choose how to react to
        // each failure type.
        mDaySearchView.showError(type, msg, false);
    }

    @Override
    public void onGetDepositsException(String msg) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showException(msg, false);
    }

    @Override
    public void onMoreDepositsSuccess(List<Map<String, String>> list) {
        mDaySearchView.loadMoreComplete();
        // Extra rows go to setMoreData after the load-more state is cleared.
        mDaySearchView.setMoreData(list);
    }

    @Override
    public void onMoreDepositsFail(String type, String msg) {
        mDaySearchView.loadMoreComplete();
        // A failed extra page is reported as a short toast on the application context, and the
        // type is dropped.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onMoreDepositsException(String msg) {
        mDaySearchView.loadMoreComplete();
        // An exception during load-more is shown the same way as a failure.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
