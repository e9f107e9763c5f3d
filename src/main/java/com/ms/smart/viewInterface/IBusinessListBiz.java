/*
 * Two queries that take the same paging and filter strings and report through listeners rather
 * than return values.
 */
package com.ms.smart.viewInterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

/**
 * 代理商家列表: the first page gives the whole bean, load-more only its rows.
 */
public interface IBusinessListBiz {

    void getBusinessList(String index, String count, String phone, String isreach, String type, String levelid, OnGetBusinessListListener listener);

    void loadMoreBusinessList(String index, String count, String phone, String isreach, String type, String levelid, OnMoreBusinessListListener listener);

    /**
     * Each listener separates three outcomes: success, a failure with a code and message, and an
     * exception with its description.
     */
    interface OnGetBusinessListListener {
        void onGetBusinessListSuccess(RespListBean listBean);

        void onGetBusinessListFail(String code, String error);

        void onGetBusinessListException(String desc);
    }

    /**
     * A load-more success carries each row as a map of field names to values.
     */
    interface OnMoreBusinessListListener {
        void onMoreBusinessListSuccess(List<Map<String, String>> list);

        void onMoreBusinessListFail(String code, String error);

        void onMoreBusinessListException(String desc);
    }
}
