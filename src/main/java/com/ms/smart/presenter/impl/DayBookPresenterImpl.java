/*
 * Loads a day book, a paged list of records between two time values, into its view. getDaybook
 * opens the loading state and fetches a page. loadMoreDaybook fetches a further page and leaves
 * the loading state untouched. The presenter listens for both request kinds. A first page closes
 * loading, then refreshes the view with the full response or shows an error. A later page ends
 * load-more, then appends rows or toasts the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.DaybookBizImpl;
import com.ms.smart.biz.inter.IDayBookBiz;
import com.ms.smart.presenter.inter.IDayBookPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDayBookView;

import java.util.List;
import java.util.Map;

public class DayBookPresenterImpl implements IDayBookPresenter ,IDayBookBiz.OnGetDaybookListenner,IDayBookBiz.OnloadMoreDaybookListener{
    private IDayBookView dayBookView;
    private IDayBookBiz dayBookBiz;

    public DayBookPresenterImpl(IDayBookView dayBookView) {
        this.dayBookView = dayBookView;
        dayBookBiz=new DaybookBizImpl();
    }

    /**
     * Both time strings and the page are forwarded unchanged, so the caller chooses the range and
     * the page.
     */
    @Override
    public void getDaybook(String time, String time2, String page) {
        dayBookView.showLoading(false);
        dayBookBiz.getDaybook(time,time2,page,this);
    }

    /**
     * Loading is not shown for later pages, and their callbacks close loadMoreComplete instead.
     */
    @Override
    public void loadMoreDaybook(String time, String time2, String page) {
        dayBookBiz.loadMoreDaybook(time, time2, page, this);
    }

    @Override
    public void onGetDaybookSuccess(RespListBean respListBean) {
        dayBookView.hideLoading(false);
        dayBookView.refreshViewByData(respListBean);
    }

    /**
     * For first-page failures the server code reaches the view along with the message.
     */
    @Override
    public void onGetDaybookFail(String code, String message) {
        dayBookView.hideLoading(false);
        dayBookView.showError(code,message,false);
    }

    @Override
    public void onGetDaybookException(String msg) {
        dayBookView.hideLoading(false);
        dayBookView.showException(msg,false);
    }

    @Override
    public void onMoreDaybookSuccess(List<Map<String,String>> data) {
        dayBookView.loadMoreComplete();
        dayBookView.setMoreData(data);
    }

    /**
     * A later-page failure discards the code and toasts through the application context.
     */
    @Override
    public void onMoreDaybookFail(String code, String message) {
        dayBookView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),message);
    }

    @Override
    public void onMoreDaybookException(String msg) {
        dayBookView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
