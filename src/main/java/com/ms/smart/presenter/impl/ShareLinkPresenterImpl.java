/*
 * Fetches a share link as a string map through ShareLinkBizImpl and forwards it to an
 * IShareLinkView. The presenter registers itself as the listener, so getShareLink shows loading
 * with false and either callback hides it with false before it delivers the map or an error.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.ShareLinkBizImpl;
import com.ms.smart.biz.inter.IShareLinkBiz;
import com.ms.smart.presenter.inter.IShareLinkPresenter;
import com.ms.smart.viewInterface.IShareLinkView;

import java.util.Map;

public class ShareLinkPresenterImpl implements IShareLinkPresenter,
        IShareLinkBiz.OnShareLinkListenner {

    private IShareLinkView shareLinkView;
    private IShareLinkBiz shareLinkBiz;

    public ShareLinkPresenterImpl(IShareLinkView shareLinkView) {
        this.shareLinkView = shareLinkView;
        shareLinkBiz = new ShareLinkBizImpl();
    }

    @Override
    public void getShareLink() {
        shareLinkView.showLoading(false);
        // The result comes back to onShareLinkSuccess or onShareLinkFail on this object.
        shareLinkBiz.getShareLink(this);
    }

    @Override
    public void onShareLinkSuccess(Map<String, String> resultMap) {
        shareLinkView.hideLoading(false);
        shareLinkView.getLinkSuccess(resultMap);
    }

    @Override
    public void onShareLinkFail(String msg) {
        shareLinkView.hideLoading(false);
        // The failure callback supplies only a message, so the error code given to the view is an
        // empty string.
        shareLinkView.showError("", msg, false);
    }
}
