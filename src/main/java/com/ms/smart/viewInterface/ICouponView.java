/*
 * View contract for a coupon list: the first rows and any appended rows as lists of maps, plus a
 * load-more completion signal.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface ICouponView extends BaseViewInterface {

    void setData(List<Map<String,String>> coupons);
    void setMoreData(List<Map<String,String>> coupons);
    void loadMoreComplete();

}
