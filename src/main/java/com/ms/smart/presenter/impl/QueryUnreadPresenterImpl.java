/*
 * Requests unread data for an IQueryUnreadView through QueryUnreadBizmpl, with this presenter as
 * the listener. getQueryUnread shows loading first. Each of the three outcomes hides loading and
 * then forwards to the view, always with false as the flag.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.QueryUnreadBizmpl;
import com.ms.smart.biz.inter.IQueryUnreadBiz;
import com.ms.smart.presenter.inter.IQueryUnreadPresenter;
import com.ms.smart.viewInterface.IQueryUnreadView;

import java.util.Map;

public class QueryUnreadPresenterImpl implements IQueryUnreadPresenter, IQueryUnreadBiz.OnQueryUnreadListener {

    private IQueryUnreadView flowView;
    private IQueryUnreadBiz flowBiz;

    public QueryUnreadPresenterImpl(IQueryUnreadView flowView) {
        this.flowView = flowView;
        this.flowBiz = new QueryUnreadBizmpl();
    }

    @Override
    public void getQueryUnread() {
        flowView.showLoading(false);
        flowBiz.getQueryUnread(this);
    }

    @Override
    public void onQueryUnreadSuccess(Map<String, String> map) {
        flowView.hideLoading(false);
        flowView.queryUnreadData(map);
    }

    @Override
    public void onQueryUnreadFail(String code, String msg) {
        flowView.hideLoading(false);
        // The biz code is passed through to showError unchanged, next to the message.
        flowView.showError(code, msg ,false);
    }

    @Override
    public void onQueryUnreadException(String message) {
        flowView.hideLoading(false);
        flowView.showException(message, false);
    }
}
