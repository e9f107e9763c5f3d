/*
 * Drives a paged list on an IUpCommitListView, backed by ShopPayListBizImpl, and listens for two
 * kinds of request. getUpCommit shows loading, and its onDistribution* callbacks hide it and
 * either set the RespListBean on the view or report the error. refreshDistributions shows no
 * loading, and its onRefreshDistribution* callbacks never touch the loading state. The refresh
 * success callback ignores its list, so refreshed rows are not passed to the view by this class.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.ShopPayListBizImpl;
import com.ms.smart.biz.inter.IUpCommitListBiz;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IUpCommitListView;

import java.util.List;
import java.util.Map;

public class ShopPayListPresenterImpl implements IUpCommitListPresenter,
        IUpCommitListBiz.OnDistributionListener, IUpCommitListBiz.OnRefreshDistributionListener {

    private IUpCommitListView mDistributionView;
    private IUpCommitListBiz mDistributionBiz;

    public ShopPayListPresenterImpl(IUpCommitListView view) {
        mDistributionView = view;
        mDistributionBiz = new ShopPayListBizImpl();
    }

    @Override
    public void getUpCommit(String pageNo) {
        mDistributionView.showLoading(false);
        // Passing this sends the outcome to onDistributionSuccess, onDistributionFail or
        // onDistributionException.
        mDistributionBiz.getDistributions(pageNo, this);
    }

    @Override
    public void refreshDistributions(String pageNo) {
        // No loading is shown for a refresh, which is why none of the refresh callbacks call
        // hideLoading.
        mDistributionBiz.refreshDistributions(pageNo, this);
    }

    @Override
    public void onDistributionSuccess(RespListBean respListBean) {
        mDistributionView.hideLoading(false);
        mDistributionView.setData(respListBean);
    }

    @Override
    public void onDistributionFail(String code, String msg) {
        mDistributionView.hideLoading(false);
        mDistributionView.showError(code, msg, false);
    }

    @Override
    public void onDistributionException(String msg) {
        mDistributionView.hideLoading(false);
        mDistributionView.showException(msg, false);
    }

    /**
     * Empty body: the refreshed list is dropped here.
     */
    @Override
    public void onRefreshDistributionSuccess(List<Map<String, String>> list) {
    }

    @Override
    public void onRefreshDistributionFail(String code, String msg) {
        // A refresh failure goes to the view's showError with its code.
        mDistributionView.showError(code, msg, false);
    }

    @Override
    public void onRefreshDistributionException(String msg) {
        // A refresh exception is shown as a toast on the UIUtils context rather than through the
        // view.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
