/*
 * Fee record query by merchant number and hno. getFeeRecords delivers a first result as a
 * RespListBean through OnFeeRecordsListener. loadMoreDaybook delivers further rows as string maps
 * through OnMoreFeeListener. UpRecordsPresenterImpl implements both listeners and drives both
 * calls.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IFeeRecordsBiz {
    void getFeeRecords( String username, String password, String merno, String hno, OnFeeRecordsListener onFeeRecordsListener);

    interface OnFeeRecordsListener {
        void onFeeRecordsSuccess(RespListBean respListBean);

        void onFeeRecordsFail(String code, String msg);

        void onFeeRecordsException(String msg);
    }

    void loadMoreDaybook(String username, String password, String merno, String hno, OnMoreFeeListener onMoreFeeListener);

    interface OnMoreFeeListener {
        void onMoreFeeSuccess(List<Map<String, String>> data);
        void onMoreFeeFail(String code, String msg);
        void onMoreFeeException(String msg);

    }
}
