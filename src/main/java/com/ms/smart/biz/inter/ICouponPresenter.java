/*
 * Declares first-page and load-more coupon calls, each of which also takes a tag string.
 */
package com.ms.smart.biz.inter;

public interface ICouponPresenter {
    void getCouPon(int currentPage, int categoryId, String tag);
    void loadMoreCouPons(int currentPage, int categoryId, String tag);
}
