/*
 * Declares paged fee-record queries that share one parameter set. The first-page call's success
 * delivers a whole RespListBean, while the load-more call's success delivers only the list of row
 * maps.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IFeeRecordsBiz {

    void getFeeRecords(String startDate, String endDate, String pageNo, String pageSize,String statues, String type, OnFeeRecordsListener listener);

    /**
     * Takes the same filters as getFeeRecords, and the caller supplies the page to fetch through
     * pageNo.
     */
    void loadMoreDaybook(String startDate, String endDate, String pageNo, String pageSize,String statues, String type, OnMoreFeeListener listener);

    interface OnFeeRecordsListener{
        void onFeeRecordsSuccess(RespListBean bean);

        void onFeeRecordsFail(String httpCode, String string);

        void onFeeRecordsException(String string);
    }

    interface OnMoreFeeListener{
        void onMoreFeeSuccess(List<Map<String , String>> list);

        void onMoreFeeFail(String httpCode, String string);

        void onMoreFeeException(String string);
    }

}
