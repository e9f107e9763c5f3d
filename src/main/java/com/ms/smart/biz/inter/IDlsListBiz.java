/*
 * Declares a first fetch and a load-more fetch with identical filters: levelFlag, idCardtype,
 * termpyhno, phone, currentPage and type. Both return lists of string maps and pass acCode on
 * failure. A separate call, getStrategyReturnByTermphyno, reports through OnDataBackListen.
 */
package com.ms.smart.biz.inter;

import java.util.List;
import java.util.Map;

public interface IDlsListBiz {
    public interface OnDlsListListener{
        void onDlsListSuccess(List<Map<String,String>> values);
        void onDlsListFail(String failMsg,String acCode);
        void onDlsListException(String msg);
    }
    public interface OnMoreDlsListListener{
        void onMoreDlsListSuccess(List<Map<String,String>> values);
        void onMoreDlsListFail(String failMsg, String acCode);
        void onMoreDlsListException(String msg);
    }
    public void getDlsList(String levelFlag,String idCardtype,String termpyhno,String phone,String currentPage,String type,OnDlsListListener listener);
    public void getMoreDlsList(String levelFlag,String idCardtype,String termpyhno,String phone,String currentPage,String type,OnMoreDlsListListener listener);
    interface OnDataBackListen{
        void onBackDataSuccess(Map<String,String> values);
        void onBackDataFail(String failMsg);
    }
    /**
     * Takes caId, dlsId, returnPointE, a start and end pair, termphyno, acqOrgCode and mchntCode.
     * Its listener yields one string map on success, or a failure message, and has no exception
     * callback.
     */
    void getStrategyReturnByTermphyno(String caId, String dlsId, String returnPointE, String start, String end, String termphyno, String acqOrgCode, String mchntCode, OnDataBackListen onDataBackListen);
}
