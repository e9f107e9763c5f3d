/*
 * Runs a check before a transaction, given an identifier and an amount, through SwipeBizImpl, with
 * the presenter registered for the result. Here showLoading takes a text label and hideLoading
 * takes no arguments; each callback hides loading before it reports success or the error message
 * to an ISwipeView.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.SwipeBizImpl;
import com.ms.smart.biz.inter.ISwipeBiz;
import com.ms.smart.presenter.inter.ISwipePresenter;
import com.ms.smart.viewInterface.ISwipeView;

public class SwipePresenterImpl implements ISwipePresenter, ISwipeBiz.OnSwipeCheckListenner {

    private ISwipeView swipeView;
    private ISwipeBiz swipeBiz;

    public SwipePresenterImpl(ISwipeView swipeView) {
        this.swipeView = swipeView;
        swipeBiz = new SwipeBizImpl();
    }

    @Override
    public void swipeCheck(String Identifier, String amount) {
        // The label is a hard-coded string rather than a resource, so changing it means editing
        // this line.
        swipeView.showLoading("交易检查..");
        swipeBiz.swipeCheck(Identifier, amount, this);
    }

    @Override
    public void onSwipeCheckSuccess() {
        swipeView.hideLoading();
        swipeView.checkSuccess();
    }

    @Override
    public void onSwipeCheckFail(String msg) {
        swipeView.hideLoading();
        // The fail callback gives only a message, and it is passed on unchanged.
        swipeView.showError(msg);
    }

}
