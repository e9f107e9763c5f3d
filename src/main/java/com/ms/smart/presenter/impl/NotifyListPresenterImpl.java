/*
 * Presents the notification list by relaying requests from an INotifyListView to an
 * INotifyListBiz, and registers itself as the listener for both the initial load and
 * pull-to-refresh. An initial load opens with showLoading(false), and each of its three outcome
 * callbacks closes it with hideLoading(false). A refresh shows no loading indicator, and its
 * callbacks call refreshComplete instead. Success in either path hands the list to setData, a
 * failure goes to showError and an exception goes to showException.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.NotifyListBizImpl;
import com.ms.smart.biz.inter.INotifyListBiz;
import com.ms.smart.presenter.inter.INotifyListPresenter;
import com.ms.smart.viewInterface.INotifyListView;

import java.util.List;
import java.util.Map;

/**
 * 通知列表的Presenter实现类
 */

public class NotifyListPresenterImpl implements INotifyListPresenter, INotifyListBiz.OnNotifiesListener,
        INotifyListBiz.OnRefreshNotifiesListener {

    private INotifyListView notifyListView;
    /**
     * Created in the constructor as a NotifyListBizImpl, so every instance uses that
     * implementation.
     */
    private INotifyListBiz notifyListBiz;

    public NotifyListPresenterImpl(INotifyListView view){
        notifyListView = view;
        notifyListBiz = new NotifyListBizImpl();
    }

    /**
     * 获取通知列表
     * @param category 分类
     */
    @Override
    public void getNotifies(String category) {
        notifyListView.showLoading(false);
        notifyListBiz.getNotifies(category,this);
    }

    /**
     * 下拉刷新
     * @param category 分类
     */
    @Override
    public void refreshNotifies(String category) {
        // No showLoading is called here, so the refresh callbacks end with refreshComplete rather
        // than hideLoading.
        notifyListBiz.refreshNotifies(category, this);
    }

    /**
     * 获取通知列表成功
     */
    @Override
    public void onNotifiesSuccess(List<Map<String, String>> list) {
        notifyListView.hideLoading(false);
        notifyListView.setData(list);
    }

    /**
     * 获取通知列表失败
     * @param code 错误码
     * @param message 失败提示信息
     */
    @Override
    public void onNotifiesFail(String code, String message) {
        notifyListView.hideLoading(false);
        notifyListView.showError(code, message, false);
    }

    /**
     * 获取通知列表异常
     * @param message 异常提示信息
     */
    @Override
    public void onNotifiesException(String message) {
        notifyListView.hideLoading(false);
        notifyListView.showException(message, false);
    }

    /**
     * 刷新通知列表成功
     */
    @Override
    public void onRefreshNotifiesSuccess(List<Map<String, String>> list) {
        notifyListView.refreshComplete();
        notifyListView.setData(list);
    }

    /**
     * 刷新通知列表失败
     * @param code 错误码
     * @param message 失败提示信息
     */
    @Override
    public void onRefreshNotifiesFail(String code, String message) {
        notifyListView.refreshComplete();
        notifyListView.showError(code, message, false);
    }

    /**
     * 刷新通知列表异常
     * @param message 异常提示信息
     */
    @Override
    public void onRefreshNotifiesException(String message) {
        notifyListView.refreshComplete();
        notifyListView.showException(message, false);
    }
}
