/*
 * Declares order queries filtered by userId and status. getFoundOrder delivers a full
 * RespListBean, while loadMoreFoundOrder delivers only further row maps. Neither call takes a page
 * number, so the caller does not pass a paging position.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IFoundOrderBiz {

    void getFoundOrder(String userId, String status, OnGetFoundOrderListener listener);

    void loadMoreFoundOrder(String userId, String status, OnMoreFoundOrderListener listener);

    interface OnGetFoundOrderListener {
        void onGetFoundOrderSuccess(RespListBean bean);

        void onGetFoundOrderFail(String httpCode, String string);

        void onGetFoundOrderException(String string);
    }

    interface OnMoreFoundOrderListener{
        void onMoreFoundOrderSuccess(List<Map<String , String>> list);

        void onMoreFoundOrderFail(String httpCode, String string);

        void onMoreFoundOrderException(String string);
    }

}
