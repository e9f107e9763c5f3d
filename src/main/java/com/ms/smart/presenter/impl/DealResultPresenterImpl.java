/*
 * Requests a share link for a deal result screen. getShareLink shows the loading state with the
 * flag true, and the presenter receives the answer as the link listener. Both outcomes hide that
 * state first.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShareLinkBizImpl;
import com.ms.smart.biz.inter.IShareLinkBiz;
import com.ms.smart.presenter.inter.IDealResultPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDealResultView;

import java.util.Map;

public class DealResultPresenterImpl implements IDealResultPresenter, IShareLinkBiz.OnShareLinkListenner{
    private IDealResultView mDealResultView;
    private IShareLinkBiz shareLinkBiz;

    public DealResultPresenterImpl(IDealResultView mDealResultView) {
        this.mDealResultView = mDealResultView;
        shareLinkBiz=new ShareLinkBizImpl();
    }

    @Override
    public void getShareLink() {
        mDealResultView.showLoading(true);
        shareLinkBiz.getShareLink(this);
    }

    /**
     * The link data map is handed to the view as it arrives.
     */
    @Override
    public void onShareLinkSuccess(Map<String, String> data) {
        mDealResultView.hideLoading(true);
        mDealResultView.getLinkSuccess(data);
    }

    /**
     * A failure never reaches the view. It is only toasted through the application context.
     */
    @Override
    public void onShareLinkFail(String msg) {
        mDealResultView.hideLoading(true);
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
