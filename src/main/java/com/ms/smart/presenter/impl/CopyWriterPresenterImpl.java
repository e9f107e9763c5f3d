/*
 * Pages text entries of a given type into a distribution view. getCopyWriter opens the loading
 * state and requests a page through the copy-writer business object. loadMoreCopyWriter requests
 * the next page and leaves the loading state alone. The presenter answers both kinds of request
 * itself, as the listener for each. First-page callbacks pair hideLoading with a refresh, error or
 * exception display. Load-more callbacks pair loadMoreComplete with appended rows or a short
 * toast.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.CopyWriterBizImpl;
import com.ms.smart.biz.inter.ICopyWriterBiz;
import com.ms.smart.presenter.inter.ICopyWriterPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;

import java.util.List;
import java.util.Map;

public class CopyWriterPresenterImpl implements ICopyWriterPresenter,
        ICopyWriterBiz.OnGetCopyWriterListener,ICopyWriterBiz.OnMoreCopyWriterListener {
    private IDistributionView mDaySearchView;
    private ICopyWriterBiz mDaySearchBiz;

    public CopyWriterPresenterImpl(IDistributionView mcreditChnnelView) {
        this.mDaySearchView = mcreditChnnelView;
        mDaySearchBiz=new CopyWriterBizImpl();
    }

    @Override
    public void getCopyWriter(String type, String pageNo) {
        mDaySearchView.showLoading(false);
        mDaySearchBiz.getCopyWriter(type,pageNo, this);
    }



    /**
     * Type and page number are forwarded unchanged, so the caller is the one who advances pageNo
     * between calls.
     */
    @Override
    public void loadMoreCopyWriter(String type, String pageNo) {
        mDaySearchBiz.loadMoreCopyWriter(type, pageNo, this);
    }

    @Override
    public void onGetCopyWriterSuccess(RespListBean respListBean) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.refreshViewByData(respListBean);
    }

    @Override
    public void onGetCopyWriterFail(String code, String msg) {
        // The server code and message both reach showError, with false matching the flag used in
        // showLoading.
        mDaySearchView.hideLoading(false);
        mDaySearchView.showError(code,msg,false);
    }

    @Override
    public void onGetCopyWriterException(String msg) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showException(msg,false);
    }
    /**
     * Only the new rows arrive here, as a list of string maps, and setMoreData adds them to what
     * the view already holds.
     */
    @Override
    public void onMoreCopyWriterSuccess(List<Map<String, String>> data) {
        mDaySearchView.loadMoreComplete();
        mDaySearchView.setMoreData(data);
    }

    /**
     * The code is ignored and only the message is toasted, using the application context.
     */
    @Override
    public void onMoreCopyWriterFail(String code, String msg) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }

    @Override
    public void onMoreCopyWriterException(String msg) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
