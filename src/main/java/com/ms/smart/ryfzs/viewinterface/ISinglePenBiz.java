/*
 * Loads single-transaction records page by page for a login name and order date. The first page
 * comes back whole as a RespListBean, while later pages come back as plain row lists.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

/**
 * 单笔交易接口（数据请求）
 */

public interface ISinglePenBiz {
    void getSinglePen(String loginName, String pageSize, String page, String orderDate,
                      OnSinglePenListener onSinglePenListener);
    void loadMoreSinglePen(String loginName, String pageSize, String page, String orderDate,
                           OnMoreSinglePenListener onMoreSinglePenListener);
    interface OnSinglePenListener{
        void onSinglePenSuccess(RespListBean resListBean);
        void onSinglePenFail(String code,String msg);
        void onSinglePenException(String msg);
    }
    /**
     * Separate from OnSinglePenListener so that appended pages can be told apart from a fresh
     * first page; both report failures as a code and message.
     */
    interface OnMoreSinglePenListener{
        void onMoreSinglePenSuccess(List<Map<String,String>> l);
        void onMoreSinglePenFail(String code,String msg);
        void onMoreSinglePenException(String msg);
    }
}
