/*
 * Presents the user's promotion list, implementing the IUpCommitList presenter and listener
 * interfaces with a PromoterListBizImpl. getUpCommit loads the list by status after
 * showLoading(false), and its callbacks close loading, then pass a RespListBean, an error or an
 * exception to the view. refreshDistributions sends a refresh by status without any loading
 * indicator. Refresh success does nothing with the list it receives, refresh failure goes to
 * showError, and a refresh exception appears as a short toast.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.PromoterListBizImpl;
import com.ms.smart.biz.inter.IUpCommitListBiz;
import com.ms.smart.presenter.inter.IUpCommitListPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IUpCommitListView;

import java.util.List;
import java.util.Map;

/**
 * 我的推广列表Presenter的实现类
 */

public class PromoterListPresenterImpl implements IUpCommitListPresenter, IUpCommitListBiz.OnDistributionListener,
        IUpCommitListBiz.OnRefreshDistributionListener {

    private IUpCommitListView mDistributionView;
    private IUpCommitListBiz mDistributionBiz;



    public PromoterListPresenterImpl(IUpCommitListView view){
        mDistributionView = view;
        mDistributionBiz = new PromoterListBizImpl();
    }

    /**
     * 获取我的推广列表
     * @param status 状态
     */
    @Override
    public void getUpCommit(String status) {
        mDistributionView.showLoading(false);
        // The view-level getUpCommit call maps onto getDistributions in the business layer.
        mDistributionBiz.getDistributions(status, this);
    }

    /**
     * 下拉刷新我的推广列表
     */
    @Override
    public void refreshDistributions(String status) {
        mDistributionBiz.refreshDistributions(status, this);
    }

    /**
     * 获取我的推广列表成功
     */
    @Override
    public void onDistributionSuccess(RespListBean mList) {
        mDistributionView.hideLoading(false);
        mDistributionView.setData(mList);
    }

    /**
     * 获取我的推广列表失败
     * @param code 错误码
     * @param message 失败提示信息
     */
    @Override
    public void onDistributionFail(String code, String message) {
        mDistributionView.hideLoading(false);
        mDistributionView.showError(code, message, false);
    }

    /**
     * 获取我的推广列表Exception
     * @param message 异常提示信息
     */
    @Override
    public void onDistributionException(String message) {
        mDistributionView.hideLoading(false);
        mDistributionView.showException(message, false);
    }

    /**
     * 下拉刷新我的推广列表成功，不做处理
     */
    @Override
    public void onRefreshDistributionSuccess(List<Map<String, String>> list) {
    }

    /**
     * 下拉刷新我的推广列表失败
     * @param message 失败提示信息
     */
    @Override
    public void onRefreshDistributionFail(String code,String message) {
        // No hideLoading is called here, unlike the load callbacks, because refreshDistributions
        // never calls showLoading.
        mDistributionView.showError(code,message, false);
    }

    /**
     * 下拉刷新我的推广列表Exception
     * @param message 异常提示信息
     */
    @Override
    public void onRefreshDistributionException(String message) {
        // Shown as a toast from the application context rather than through the view.
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }
}
