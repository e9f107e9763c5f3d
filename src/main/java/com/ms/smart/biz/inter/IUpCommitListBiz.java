/*
 * Loads distributions for a member as a RespListBean, and refreshes them as a list of string maps,
 * each through its own listener.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IUpCommitListBiz {
    void getDistributions(String memberId, OnDistributionListener listener);
    interface OnDistributionListener {
        void onDistributionSuccess( RespListBean result);
        void onDistributionFail(String s, String message);
        void onDistributionException(String message);
    }

    /**
     * Refresh results come as a raw list rather than a RespListBean, so code handling both calls
     * must treat the two result types separately.
     */
    void refreshDistributions(String memberId, OnRefreshDistributionListener listener);
    interface OnRefreshDistributionListener {
        void onRefreshDistributionSuccess( List<Map<String, String>> result);
        void onRefreshDistributionFail(String s, String message);
        void onRefreshDistributionException(String message);
    }
}
