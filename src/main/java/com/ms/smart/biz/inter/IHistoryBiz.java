/*
 * Declares paged deposit-history queries filtered by dates, status, type and channel. The
 * first-page call returns a whole RespListBean. The load-more call takes the same arguments with
 * the caller's pageNo and returns just the list of row maps.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IHistoryBiz {
    void getDeposits(String startDate, String endDate, String pageNo, String pageSize, String statues, String type, String channel, OnGetDepositsListener depositsListener);

    /**
     * Failure here also splits into an HTTP code and a message, matching OnGetDepositsListener.
     */
    void loadMoreDeposits(String startDate, String endDate, String pageNo, String pageSize, String statues, String type, String channel, OnMoreDepositsListener moreDepositsListener);

    interface OnGetDepositsListener{
        void onGetDepositsSuccess(RespListBean bean);
        void onGetDepositsFail(String httpCode ,String string);
        void onGetDepositsException(String string);
    }

    interface OnMoreDepositsListener{
        void onMoreDepositsSuccess(List<Map<String , String>> list);
        void onMoreDepositsFail(String httpCode ,String string);
        void onMoreDepositsException(String string);
    }


}
