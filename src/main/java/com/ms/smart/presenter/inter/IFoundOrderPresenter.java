/*
 * Order search by order and account numbers, with a load-more variant.
 */
package com.ms.smart.presenter.inter;

/**
 * 查找订单
 */

public interface IFoundOrderPresenter {
    void getFoundOrder(String orderNo,String acctNo);
    void loadMoreFoundOrder(String orderNo,String acctNo);
}
