/*
 * Declares a first fetch and a load-more fetch filtered by type, status and currentPage. The first
 * returns a RespListBean and load-more a bare list of string maps. Both fail callbacks also pass a
 * code, and both listener parameters are named dayBookListener.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IDayBookBiz {
    public interface OnGetDaybookListenner {
        void onGetDaybookSuccess(RespListBean respListBean);

        void onGetDaybookFail(String failMsg, String code);

        void onGetDaybookException(String msg);
    }

    public interface OnloadMoreDaybookListener {
        void onMoreDaybookSuccess(List<Map<String, String>> values);

        void onMoreDaybookFail(String failMsg, String code);

        void onMoreDaybookException(String msg);
    }

    void getDaybook(String type, String status, String currentPage, OnGetDaybookListenner dayBookListener);

    void loadMoreDaybook(String type, String status, String currentPage, OnloadMoreDaybookListener dayBookListener);
}
