/*
 * Fetches the details for one bill, and a time-ranged set of details for a shop, each through its
 * own listener.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IStirDetailsBiz {
    /**
     * Single-bill details arrive as a RespListBean, and failure passes a code with its message.
     */
    void getStirDetails(String billNo, String shopName, String payType, String payMethod, onStirDetailsListener listener);

    /**
     * The range is given as beginTime and endTime strings; results arrive as a list of string maps
     * rather than a RespListBean.
     */
    void getMoreStirDetails(String shopNo, String beginTime, String endTime, String payMethod, onMoreStirDetailsListener listener);

    interface onStirDetailsListener {
        void onGetStirDetailsSuccess(RespListBean noteInfo);

        void onGetStirDetailsFail(String code, String msg);

        void onGetStirDetailsException(String msg);
    }

    interface onMoreStirDetailsListener {
        void onGetMoreStirDetailsSuccess(List<Map<String, String>> noteInfo);

        void onGetMoreStirDetailsFail(String code, String msg);

        void onGetMoreStirDetailsException(String msg);
    }
}
