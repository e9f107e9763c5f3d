/*
 * Connects a business-flow list screen to BusinessListBizImpl. Each request method forwards its
 * filters and paging to the biz with this presenter as the listener, and the biz answers through
 * one of six callbacks. First-page loads show and hide the view's loading state and send failures
 * to the view's error or exception display. Load-more requests show no loading, call
 * loadMoreComplete first in every callback, and report failures only as a short toast.
 */
package com.ms.smart.ryfzs.presenter;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.ryfzs.biz.BusinessListBizImpl;
import com.ms.smart.ryfzs.viewinterface.IBusinessListView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IBusinessListBiz;
import com.ms.smart.viewInterface.IBusinessListPresenter;

import java.util.List;
import java.util.Map;

/**
 * 业务流水presenter
 */
public class BusinessListPresenterImpl implements IBusinessListPresenter, IBusinessListBiz.OnGetBusinessListListener, IBusinessListBiz.OnMoreBusinessListListener {

    private IBusinessListView mBusinessListView;
    private IBusinessListBiz mBusinessBiz;

    public BusinessListPresenterImpl(IBusinessListView mBusinessListView) {
        this.mBusinessListView = mBusinessListView;
        // Each presenter creates and owns its own biz instance.
        this.mBusinessBiz = new BusinessListBizImpl();
    }

    /**
     * 获取流水列表
     *
     * @param startDate
     * @param endDate
     * @param index
     * @param pageSize
     * @param type
     * @param keyword
     */
    @Override
    public void getBusinessList(String startDate, String endDate, String index, String pageSize, String type, String keyword) {

        // Loading is shown before the request, and every first-page callback hides it with the
        // same false flag.
        mBusinessListView.showLoading(false);
        mBusinessBiz.getBusinessList(startDate, endDate, index, pageSize, type, keyword, this);
    }

    /**
     * 加载流水列表
     *
     * @param startDate
     * @param endDate
     * @param index
     * @param pageSize
     * @param type
     * @param keyword
     */
    @Override
    public void loadMoreBusinessList(String startDate, String endDate, String index, String pageSize, String type, String keyword) {
        // No loading state for paging; each load-more callback calls the view's loadMoreComplete
        // instead.
        mBusinessBiz.loadMoreBusinessList(startDate, endDate, index, pageSize, type, keyword, this);
    }

    @Override
    public void onGetBusinessListSuccess(RespListBean listBean) {
        mBusinessListView.hideLoading(false);
        // Passes the whole RespListBean to the view, so the view decides how to handle an empty
        // list.
        mBusinessListView.refreshViewByData(listBean);
    }

    @Override
    public void onGetBusinessListFail(String code, String error) {
        mBusinessListView.hideLoading(false);
        mBusinessListView.showError(code, error, false);
    }

    @Override
    public void onGetBusinessListException(String desc) {
        mBusinessListView.hideLoading(false);
        mBusinessListView.showException(desc,false);
    }

    @Override
    public void onMoreBusinessListSuccess(List<Map<String, String>> list) {
        // loadMoreComplete runs before the rows are handed over. On failure the message becomes a
        // toast and the list is left unchanged.
        mBusinessListView.loadMoreComplete();
        mBusinessListView.setMoreData(list);
    }

    @Override
    public void onMoreBusinessListFail(String code, String error) {
        mBusinessListView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),error);
    }

    @Override
    public void onMoreBusinessListException(String desc) {
        mBusinessListView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),desc);
    }
}
