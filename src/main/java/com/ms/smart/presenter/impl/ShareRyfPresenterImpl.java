/*
 * Implements IMainPresenter for an IMainRyfView, but only getShareLink does any work; getAppInfo,
 * getBaiduCloudKey and getNotice have empty bodies. The share link request registers this object
 * as its listener, and the results arrive as a list of maps that is passed straight to the view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShareLinkRyfBizImpl;
import com.ms.smart.biz.inter.IMainRyfView;
import com.ms.smart.biz.inter.IShareLinkRyfBiz;
import com.ms.smart.presenter.inter.IMainPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class ShareRyfPresenterImpl implements IMainPresenter, IShareLinkRyfBiz.OnShareLinkListenner {

    private IMainRyfView mainView;
    private IShareLinkRyfBiz shareLinkBiz;

    public ShareRyfPresenterImpl(IMainRyfView mainView) {
        this.mainView = mainView;
        shareLinkBiz = new ShareLinkRyfBizImpl();
    }

    @Override
    public void getShareLink() {
        mainView.showLoading(true);
        shareLinkBiz.getShareLink(this);
    }

    /**
     * Has no body, so calling it neither shows loading nor reaches the view.
     */
    @Override
    public void getAppInfo() {

    }

    @Override
    public void onShareLinkSuccess(List<Map<String, String>> resultMap) {
        mainView.hideLoading(true);
        mainView.getLinkSuccess(resultMap);
    }

    @Override
    public void onShareLinkFail(String msg) {
        mainView.hideLoading(true);
        // The failure is shown as a short toast on the context from UIUtils instead of through the
        // view, so the view receives only hideLoading.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void getBaiduCloudKey() {

    }

    @Override
    public void getNotice() {

    }
}
