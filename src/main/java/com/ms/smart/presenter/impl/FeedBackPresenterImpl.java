/*
 * Checks and submits user feedback. checkInput defers to the business object, which may report a
 * message through onInfoError. submitFeedBack shows progress, and the result comes back through
 * onSuccess or onError. onDestroy drops the view reference, and both submit callbacks test for
 * that, so a result arriving after destroy is ignored.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.FeedBackBizImpl;
import com.ms.smart.biz.inter.IFeedBackBiz;
import com.ms.smart.presenter.inter.IFeedBackPresenter;
import com.ms.smart.viewInterface.IFeedBackView;

public class FeedBackPresenterImpl implements IFeedBackPresenter, IFeedBackBiz.onSubmitListener, IFeedBackBiz.onCheckInfoListener {

    private IFeedBackView feedBackView;
    /**
     * Held as the concrete implementation rather than the interface.
     */
    private FeedBackBizImpl feedBackBiz;

    public FeedBackPresenterImpl(IFeedBackView view) {
        this.feedBackView = view;
        this.feedBackBiz = new FeedBackBizImpl();
    }


    @Override
    public void submitFeedBack(String content, String contactInfo) {
        feedBackView.showProgress();
        feedBackBiz.submitFeedBack(content, contactInfo, this);
    }

    @Override
    public boolean checkInput(String content, String contactInfo) {
        // The check's result is returned as is; any message about bad input arrives separately
        // through onInfoError.
        return feedBackBiz.checkInput(content, contactInfo, this);
    }

    @Override
    public void onDestroy() {
        this.feedBackView = null;
    }

    @Override
    public void onSuccess() {
        if (feedBackView == null) {
            return;
        }
        feedBackView.hideProgress();
        // Shows a fixed tip, then closes the screen with exit.
        feedBackView.showTip("\u63d0\u4ea4\u6210\u529f");
        feedBackView.exit();
    }

    @Override
    public void onError(String error) {
        if (feedBackView == null) {
            return;
        }
        feedBackView.hideProgress();
        feedBackView.showTip(error);
    }

    @Override
    public void onInfoError(String error) {
        feedBackView.showTip(error);
    }
}
