/*
 * Coupon paging by integer status and page number in both calls.
 */
package com.ms.smart.presenter.inter;

/**
 * 优惠券列表
 */

public interface ICouponPresenter {
    void getCouPon(int status, int pageNo);
    void loadMoreCouPons(int status, int pageNo);
}
