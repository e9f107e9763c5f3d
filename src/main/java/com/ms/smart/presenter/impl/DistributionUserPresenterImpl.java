/*
 * Drives a paged deposit list. getDeposits opens the loading state and requests the first result
 * with five filter strings. loadMoreDeposits requests the next page with the same five filters and
 * leaves the loading state alone. The presenter is registered as both the first-load and the
 * load-more listener on a DistributionUserBizImpl it creates. A first-load result arrives as a
 * whole RespListBean for refreshViewByData. A later page arrives as a bare list that setMoreData
 * appends.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.DistributionUserBizImpl;
import com.ms.smart.biz.inter.IDistributionUserBiz;
import com.ms.smart.presenter.inter.IDistributionUserPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;

import java.util.List;
import java.util.Map;

public class DistributionUserPresenterImpl implements IDistributionUserPresenter,
        IDistributionUserBiz.OnGetDepositsListener, IDistributionUserBiz.OnMoreDepositsListener {

    private IDistributionView mDaySearchView;
    private IDistributionUserBiz mDaySearchBiz;

    public DistributionUserPresenterImpl(IDistributionView mDaySearchView) {
        this.mDaySearchView = mDaySearchView;
        this.mDaySearchBiz = new DistributionUserBizImpl();
    }

    @Override
    public void getDeposits(String MERORDERNO,String DEVNO,String STARTDATE,String ENDDATE,String TERMPHYNO) {
        mDaySearchView.showLoading(false);
        mDaySearchBiz.getDeposits(MERORDERNO,DEVNO,STARTDATE,ENDDATE,TERMPHYNO, this);
    }

    @Override
    public void loadMoreDeposits(String MERORDERNO,String DEVNO,String STARTDATE,String ENDDATE,String TERMPHYNO) {
        // The caller supplies the filters again for each extra page; this presenter keeps no copy
        // of the previous query.
        mDaySearchBiz.loadMoreDeposits(MERORDERNO,DEVNO,STARTDATE,ENDDATE,TERMPHYNO, this);
    }

    @Override
    public void onGetDepositsSuccess(RespListBean bean) {
        mDaySearchView.hideLoading(false);
        // The full response bean goes to the view, which reads the list and any other fields from
        // it.
        mDaySearchView.refreshViewByData(bean);
    }

    @Override
    public void onGetDepositsFail(String type, String msg) {
        mDaySearchView.hideLoading(false);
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
        // loadMoreComplete runs first, so the footer spinner stops before the new rows are added.
        mDaySearchView.setMoreData(list);
    }

    @Override
    public void onMoreDepositsFail(String type, String msg) {
        mDaySearchView.loadMoreComplete();
        // A failed extra page shows only a toast with the message. The type is ignored, and the
        // view's existing rows are not touched by this presenter.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onMoreDepositsException(String msg) {
        mDaySearchView.loadMoreComplete();
        // Exceptions on the load-more path are handled the same way as failures.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
