/*
 * Loads and refreshes the list for the re-upload screen through one UpCommitListBizImpl, with this
 * presenter as the listener for both requests. getUpCommit shows a loading indicator, and the
 * distribution callbacks hide it before showing the data or the error. refreshDistributions shows
 * no indicator, so its callbacks never hide one.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.UpCommitListBizImpl;
import com.ms.smart.biz.inter.IUpCommitListBiz;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IUpCommitListView;

import java.util.List;
import java.util.Map;

/**
 * desc: 补传列表
 */
public class UpCommitListPresenterImpl implements IUpCommitListPresenter,
        IUpCommitListBiz.OnDistributionListener, IUpCommitListBiz.OnRefreshDistributionListener {

    private IUpCommitListView mDistributionView;
    private IUpCommitListBiz mDistributionBiz;

    public UpCommitListPresenterImpl(IUpCommitListView mDistributionView) {
        this.mDistributionView = mDistributionView;
        mDistributionBiz = new UpCommitListBizImpl();
    }

    @Override
    public void getUpCommit(String params) {
        mDistributionView.showLoading(false);
        mDistributionBiz.getDistributions(params, this);
    }

    @Override
    public void refreshDistributions(String params) {
        // There is no showLoading here, which is why the refresh callbacks below skip hideLoading.
        mDistributionBiz.refreshDistributions(params, this);
    }

    //------ 补传列表
    @Override
    public void onDistributionSuccess(RespListBean messages) {
        mDistributionView.hideLoading(false);
        // The view receives the whole RespListBean, while the refresh path delivers a list of maps
        // instead.
        mDistributionView.setData(messages);
    }
    @Override
    public void onDistributionFail(String code, String message) {
        mDistributionView.hideLoading(false);
        mDistributionView.showError(code, message, false);
    }
    @Override
    public void onDistributionException(String message) {
        mDistributionView.hideLoading(false);
        mDistributionView.showException(message, false);
    }


    //------- 刷新
    @Override
    public void onRefreshDistributionSuccess(List<Map<String, String>> list) {

    }

    /**
     * Refresh failures reuse showError, but nothing is hidden first because refresh never showed
     * loading.
     */
    @Override
    public void onRefreshDistributionFail(String code, String message) {
        mDistributionView.showError(code, message, false);
    }

    @Override
    public void onRefreshDistributionException(String message) {
        // Refresh exceptions bypass the view and show a toast through the application context from
        // UIUtils.
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }
}
