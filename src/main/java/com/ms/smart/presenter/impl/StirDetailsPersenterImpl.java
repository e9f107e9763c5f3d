/*
 * Loads paged detail records for a merchant over a date range through StirDetailsBizImpl and feeds
 * them to an IStirDetailsView. The presenter is the listener for both the first-page request and
 * the load-more request. The first-page callbacks call hideLoading(false) and then deliver a
 * RespListBean, an error or an exception message. The load-more callbacks end the view's load-more
 * state and then append a list or toast the message. Neither request method calls showLoading
 * itself.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.StirDetailsBizImpl;
import com.ms.smart.biz.inter.IStirDetailsBiz;
import com.ms.smart.presenter.inter.IStirDetailsPersenter;
import com.ms.smart.ryfzs.viewinterface.IStirDetailsView;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import java.util.List;
import java.util.Map;

public class StirDetailsPersenterImpl implements IStirDetailsPersenter,IStirDetailsBiz.onStirDetailsListener,IStirDetailsBiz.onMoreStirDetailsListener{

    /**
     * Package-private fields, set only in the constructor.
     */
    IStirDetailsView stirDetailsView;
    StirDetailsBizImpl stirDetailsBiz;
    public StirDetailsPersenterImpl(IStirDetailsView StirDetailsView){
        stirDetailsView=StirDetailsView;
        stirDetailsBiz=new StirDetailsBizImpl();
    }
    @Override
    public void getStirDetails(String merchantNo, String startDate, String endDate, String pageNo) {
        // The outcome comes back to the onGetStirDetails* callbacks below.
        stirDetailsBiz.getStirDetails(merchantNo, startDate, endDate, pageNo,this);
    }

    @Override
    public void getMoreStirDetails(final String merchantNo, String startDate, String endDate, String pageNo) {
        // The outcome goes to the onGetMoreStirDetails* callbacks, which never call hideLoading.
        stirDetailsBiz.getMoreStirDetails(merchantNo, startDate, endDate, pageNo,this);
    }

    @Override
    public void onGetStirDetailsSuccess(RespListBean respListBean) {
        stirDetailsView.hideLoading(false);
        stirDetailsView.getStirDetailsSucceed(respListBean);
    }

    @Override
    public void onGetStirDetailsFail(String code, String msg) {
        stirDetailsView.hideLoading(false);
        stirDetailsView.showError(code, msg, false);
    }

    @Override
    public void onGetStirDetailsException(String msg) {
        stirDetailsView.hideLoading(false);
        stirDetailsView.showException(msg, false);
    }

    @Override
    public void onGetMoreStirDetailsSuccess(List<Map<String, String>> list) {
        // loadMoreComplete runs first on every load-more outcome, so the view leaves its
        // loading-more state even when only a toast follows.
        stirDetailsView.loadMoreComplete();
        stirDetailsView.getMoreStirDetailsSucceed(list);
    }

    @Override
    public void onGetMoreStirDetailsFail(String code, String msg) {
        stirDetailsView.loadMoreComplete();
        // The failure code is ignored, and the message is shown as a toast on the UIUtils context
        // instead of through the view.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }

    @Override
    public void onGetMoreStirDetailsException(String msg) {
        stirDetailsView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
