/*
 * Connects a distribution list screen to a DistributionBizImpl that this presenter creates itself.
 * The screen calls getDistributions for the first load, or refreshDistributions for a refresh, and
 * passes a page number. The presenter forwards that number and passes itself as the callback for
 * both paths. Each result callback first closes the indicator its path uses, hideLoading for the
 * first load and refreshComplete for a refresh, and then hands the list or the error to the same
 * view.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.DistributionBizImpl;
import com.ms.smart.biz.inter.IDistributionBiz;
import com.ms.smart.presenter.inter.IDistributionPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDistributionTopView;

import java.util.List;
import java.util.Map;

public class DistributionPresenterImpl implements IDistributionPresenter,
        IDistributionBiz.OnDistributionListener,
        IDistributionBiz.OnRefreshDistributionListener {

    private IDistributionTopView mDistributionView;
    private IDistributionBiz mDistributionBiz;

    public DistributionPresenterImpl(IDistributionTopView mDistributionView) {
        this.mDistributionView = mDistributionView;
        this.mDistributionBiz = new DistributionBizImpl();
    }

    @Override
    public void getDistributions(int pageNo) {
        // Only the first-load path opens the loading state. Every callback on this path closes it
        // with the same false flag, so the open and close calls stay paired.
        mDistributionView.showLoading(false);
        mDistributionBiz.getDistributions(pageNo, this);
    }

    @Override
    public void refreshDistributions(int pageNo) {
        // No loading overlay is opened here, because the refresh callbacks below close the view's
        // refresh state with refreshComplete rather than with hideLoading.
        mDistributionBiz.refreshDistributions(pageNo, this);
    }

    @Override
    public void onDistributionSuccess(List<Map<String, String>> list) {
        mDistributionView.hideLoading(false);
        // Both the first-load and refresh success paths send their list to setData, so the view
        // cannot tell which request produced it.
        mDistributionView.setData(list);
    }

    @Override
    public void onDistributionFail(String type, String msg) {
        mDistributionView.hideLoading(false);
        mDistributionView.showError(type, msg, false);
    }

    @Override
    public void onDistributionException(String msg) {
        mDistributionView.hideLoading(false);
        mDistributionView.showException(msg, false);
    }

    @Override
    public void onRefreshDistributionSuccess(List<Map<String, String>> list) {
        // refreshComplete runs before setData, so the refresh indicator is cleared even if setData
        // fails.
        mDistributionView.refreshComplete();
        mDistributionView.setData(list);
    }

    @Override
    public void onRefreshDistributionFail(String type, String msg) {
        mDistributionView.refreshComplete();
        mDistributionView.showError(type, msg, false);
    }

    @Override
    public void onRefreshDistributionException(String msg) {
        mDistributionView.refreshComplete();
        // A refresh exception is shown as a short toast on the application context. In contrast, a
        // refresh failure goes to showError and a first-load exception goes to showException.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
    }
}
