/*
 * Loads a paged consulting list into a distribution view. getConsulting shows the loading state
 * and fetches a first page, and loadMoreConsulting fetches a further page without touching that
 * state. The presenter is the listener for both request kinds. First-page results close the
 * loading state, then refresh the view with the whole response or show an error. Further-page
 * results always end the view's load-more state before they append rows or toast a message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.impl.ConsultingBizImpl;
import com.ms.smart.biz.inter.IConsultingBiz;
import com.ms.smart.presenter.inter.IConsultingPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionView;

import java.util.List;
import java.util.Map;

public class ConsultingPresenterImpl implements IConsultingPresenter,
        IConsultingBiz.OnGetConsultingListener,IConsultingBiz.OnMoreConsultingListener {
    private IDistributionView mDaySearchView;
    private IConsultingBiz   mConsultingBiz;

    public ConsultingPresenterImpl(IDistributionView mcreditChnnelView) {
        this.mDaySearchView = mcreditChnnelView;
        mConsultingBiz=new ConsultingBizImpl();
    }

    @Override
    public void getConsulting(String time, String agents, String page) {
        mDaySearchView.showLoading(false);
        mConsultingBiz.getConsulting(time, agents, page, this);
    }



    /**
     * There is no showLoading call here, so the matching callbacks end with loadMoreComplete
     * rather than hideLoading.
     */
    @Override
    public void loadMoreConsulting(String time, String agents, String page) {
        mConsultingBiz.loadMoreConsulting(time, agents, page, this);
    }

    @Override
    public void onGetConsultingSuccess(RespListBean respListBean) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.refreshViewByData(respListBean);
    }

    @Override
    public void onGetConsultingFail(String code, String msg) {
        mDaySearchView.hideLoading(false);
        // A failed first page keeps the server code and goes to the view's error display. A failed
        // later page only toasts the message.
        mDaySearchView.showError(code,msg,false);
    }

    @Override
    public void onGetConsultingException(String msg) {
        mDaySearchView.hideLoading(false);
        mDaySearchView.showException(msg,false);
    }

    @Override
    public void onMoreConsultingSuccess(List<Map<String, String>> data) {
        mDaySearchView.loadMoreComplete();
        mDaySearchView.setMoreData(data);
    }

    /**
     * Load-more failures drop the code and toast the message through the application context from
     * UIUtils, not through the view.
     */
    @Override
    public void onMoreConsultingFail(String code, String msg) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }

    @Override
    public void onMoreConsultingException(String msg) {
        mDaySearchView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
