/*
 * Declares first-page and load-more coupon fetches keyed by int currentPage and categoryId. Both
 * listeners receive bare lists of string maps, so neither result is wrapped in a RespListBean.
 * Each fail callback passes two strings.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface ICouponBiz {
    public interface OnCouponListenner{
        void onCouponSuccess(List<Map<String,String>> coupons);
        void onCouponFail(String failMsg, String message);
        void onCouponException(String msg);
    }
    public interface OnMoreCouponListener{
        void onMoreCouponSuccess(List<Map<String,String>> coupons);
        void onMoreCouponFail(String failMsg, String message);
        void onMoreCouponException(String msg);
    }
    public void getCoupons(int currentPage,int categoryId,OnCouponListenner listenner);
    public void loadMoreCoupons(int currentPage,int categoryId,OnMoreCouponListener listener);
}
