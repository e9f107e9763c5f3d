/*
 * Fetches pages of coupons for a coupon view, with page and pageSize as ints. getCouPon opens the
 * loading state and loads a first page. loadMoreCouPons loads later pages under the view's
 * load-more state. The presenter listens for both request kinds. On a first page it closes
 * loading, then sets data, shows the empty state or shows an exception. On a later page it ends
 * load-more, then appends rows or toasts the message.
 */
package com.ms.smart.presenter.impl;

import com.ms.smart.biz.impl.CouponBizImpl;
import com.ms.smart.biz.inter.ICouponBiz;
import com.ms.smart.presenter.inter.ICouponPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.ICouponView;

import java.util.List;
import java.util.Map;

public class CouponPresenterImpl implements ICouponPresenter , ICouponBiz.OnCouponListenner,ICouponBiz.OnMoreCouponListener{
    private ICouponView mChannelView;
    private ICouponBiz mCouponBiz;

    public CouponPresenterImpl(ICouponView mChannelView) {
        this.mChannelView = mChannelView;
        mCouponBiz=new CouponBizImpl();
    }

    @Override
    public void getCouPon(int page, int pageSize) {
        mChannelView.showLoading(false);
        mCouponBiz.getCoupons(page,pageSize,this);
    }

    /**
     * No loading state is opened here, because the load-more callbacks close it with
     * loadMoreComplete.
     */
    @Override
    public void loadMoreCouPons(int page, int pageSize) {
        mCouponBiz.loadMoreCoupons(page, pageSize, this);
    }

    @Override
    public void onCouponSuccess(List<Map<String, String>> data) {
        mChannelView.hideLoading(false);
        mChannelView.setData(data);
    }

    /**
     * A failed first page ignores both code and message and shows the view's empty state instead
     * of an error.
     */
    @Override
    public void onCouponFail(String code, String msg) {
        mChannelView.hideLoading(false);
        mChannelView.showEmpty();
    }

    /**
     * An exception, unlike a failure, reaches the view with its message through showException.
     */
    @Override
    public void onCouponException(String msg) {
        mChannelView.hideLoading(false);
        mChannelView.showException(msg,false);
    }

    @Override
    public void onMoreCouponSuccess(List<Map<String, String>> data) {
        mChannelView.loadMoreComplete();
        mChannelView.setMoreData(data);
    }

    /**
     * A later-page failure keeps the rows already set and only toasts the message.
     */
    @Override
    public void onMoreCouponFail(String code, String msg) {
        mChannelView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }

    @Override
    public void onMoreCouponException(String msg) {
        mChannelView.loadMoreComplete();
        ToastUtils.showShortToast(UIUtils.getContext(),msg);
    }
}
