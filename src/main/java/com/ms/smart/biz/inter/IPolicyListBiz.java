/*
 * Declares paged policy queries over a date range: getPolicyList for the first load and
 * getMorePolicyList for further pages. Both take pageNo and pageSize and return rows as lists of
 * string maps.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IPolicyListBiz {

    void getPolicyList(String pageNo,String pageSize,String startDate,String endDate , OnPolicyListListener policyListListenner);

    void getMorePolicyList(String pageNo,String pageSize,String startDate,String endDate , OnMorePolicyListListener morePolicyListListener);

    interface OnPolicyListListener{
        void onPolicyListSuccess(List<Map<String , String>> list);
        /**
         * Failure passes an HTTP code and a message, and exceptions pass only text.
         */
        void onPolicyListtFail(String httpCode ,String string);
        void onPolicyListException(String string);
    }

    interface OnMorePolicyListListener{
        void onMorePolicyListSuccess(List<Map<String , String>> list);
        void onMorePolicyListFail(String httpCode ,String string);
        void onMorePolicyListException(String string);
    }
}
