/*
 * Loads a paged policy list and appends further pages. getPolicyList opens with showLoading(false)
 * and reports through the OnPolicyListListener callbacks. getMorePolicyList shows no loading and
 * reports through the OnMorePolicyListListener callbacks, which end the load-more state with
 * loadPolicyMoreComplete. First-page results go to the view's getPolicyList and later pages go to
 * getMorePolicyList. In both paths, failures appear as a short toast and exceptions go to
 * showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.PolicyListBizImpl;
import com.ms.smart.biz.inter.IPolicyListBiz;
import com.ms.smart.presenter.inter.IPolicyListPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IPolicyListView;

import java.util.List;
import java.util.Map;

/**
 * 政策列表Presenter的实现类
 */

public class PolicyListPresenterImpl implements IPolicyListPresenter, IPolicyListBiz.OnPolicyListListener,
        IPolicyListBiz.OnMorePolicyListListener {

    private IPolicyListView policyListView;
    /**
     * Typed as the concrete PolicyListBizImpl and created in the constructor.
     */
    private PolicyListBizImpl mPolicyListBiz;

    public PolicyListPresenterImpl(IPolicyListView view){
        this.policyListView = view;
        mPolicyListBiz = new PolicyListBizImpl();
    }

    /**
     * 获取政策列表
     * @param page  页码
     * @param pageSize 每页数量
     * @param status 状态
     * @param types 政策类型
     */
    @Override
    public void getPolicyList(String page, String pageSize, String status, String types) {
        policyListView.showLoading(false);
        mPolicyListBiz.getPolicyList(page, pageSize, status, types, this);
    }

    /**
     * 加载更多政策列表
     * @param page  页码
     * @param pageSize 每页数量
     * @param status 状态
     * @param types 政策类型
     */
    @Override
    public void getMorePolicyList(String page, String pageSize, String status, String types) {
        // The paging values are strings passed through unchanged; the caller chooses the next page
        // number.
        mPolicyListBiz.getMorePolicyList(page, pageSize, status, types, this);
    }

    /**
     * 获取政策列表成功
     */
    @Override
    public void onPolicyListSuccess(List<Map<String, String>> list) {
        policyListView.hideLoading(false);
        policyListView.getPolicyList(list);
    }

    /**
     * 获取政策列表失败
     * @param message 失败提示
     */
    @Override
    public void onPolicyListtFail(String code, String message) {
        policyListView.hideLoading(false);
        // The error code is dropped, and only the message is shown, as a toast from the
        // application context.
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }

    /**
     * 获取政策列表异常
     * @param message 异常提示
     */
    @Override
    public void onPolicyListException(String message) {
        policyListView.hideLoading(false);
        policyListView.showException(message, false);
    }

    /**
     * 加载更多政策列表成功
     */
    @Override
    public void onMorePolicyListSuccess(List<Map<String, String>> list) {
        // Every load-more callback, whether success, fail or exception, calls
        // loadPolicyMoreComplete before anything else.
        policyListView.loadPolicyMoreComplete();
        policyListView.getMorePolicyList(list);
    }

    /**
     * 加载更多政策列表失败
     * @param message 失败提示
     */
    @Override
    public void onMorePolicyListFail(String code, String message) {
        policyListView.loadPolicyMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(), message);
    }

    /**
     * 加载更多政策列表异常
     * @param message 异常提示
     */
    @Override
    public void onMorePolicyListException(String message) {
        policyListView.loadPolicyMoreComplete();
        policyListView.showException(message, false);
    }
}
