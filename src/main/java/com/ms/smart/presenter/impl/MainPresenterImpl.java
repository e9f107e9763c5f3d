/*
 * Drives the main screen's requests for notices, app info, a share link and a cloud key pair. Only
 * getAppInfo and getShareLink show a loading indicator, and their success callbacks hide it using
 * the same flag. Notice and key requests show no indicator and pass their results straight to the
 * view. A share link failure appears as a toast instead of going through the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.MainBizImpl;
import com.ms.smart.biz.impl.ShareLinkBizImpl;
import com.ms.smart.biz.inter.IMainBiz;
import com.ms.smart.biz.inter.IShareLinkBiz;
import com.ms.smart.presenter.inter.IMainPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IMainView;

import java.util.Map;

public class MainPresenterImpl implements IMainPresenter
        ,IMainBiz.OnNoticeListener, IMainBiz.OnBaiduCloudKeyListener
        ,IMainBiz.OnAppInfoListener,IShareLinkBiz.OnShareLinkListenner {
    private IMainView mainView;
    private IMainBiz  mainBiz;
    private IShareLinkBiz  shareLinkBiz;

    public MainPresenterImpl(IMainView mainView) {
        this.mainView = mainView;
        mainBiz = new MainBizImpl();
        shareLinkBiz = new ShareLinkBizImpl();
    }

    /**
     * 获取公告
     */
    @Override
    public void getNotice() {
        // No loading indicator is shown, so onNoticeSuccess has nothing to hide.
        mainBiz.getNotice(this);
    }

    @Override
    public void getAppInfo() {
         // false is passed here and again in onInfoSuccess, so the two calls match.
         mainView.showLoading(false);
         mainBiz.getAppInfo(this);
    }

    @Override
    public void getShareLink() {
        mainView.showLoading(true);
        shareLinkBiz.getShareLink(this);
    }

    /**
     * 获取百度云key
     */
    @Override
    public void getBaiduCloudKey() {
        mainBiz.getBaiduCloudKey(this);
    }

    /**
     * 公告接口请求成功
     * @param title
     * @param noticeContent
     */
    @Override
    public void onNoticeSuccess(String title, String noticeContent) {
        mainView.showNotice(title,noticeContent);
    }

    @Override
    public void onInfoSuccess() {
        mainView.hideLoading(false);
        // initMain runs only from this success callback, so the main screen is set up only once
        // app info has loaded.
        mainView.initMain();
    }

    /**
     * 百度云key获取成功
     * @param key
     * @param secretKey
     */
    @Override
    public void onBaiduCloudKeySuccess(String key, String secretKey) {
        mainView.onBaiduCloudKey(key,secretKey);
    }

    @Override
    public void onShareLinkSuccess(Map<String, String> linkMap) {
        // true matches the flag passed in getShareLink, and the failure path uses the same flag.
        mainView.hideLoading(true);
        mainView.getLinkSuccess(linkMap);
    }

    @Override
    public void onShareLinkFail(String msg) {
        mainView.hideLoading(true);
        // The toast uses the application context from UIUtils, so this path does not go through
        // mainView.
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
