/*
 * Declares a first fetch and a load-more fetch of deposits filtered by type, status, teamLevel,
 * phone and currentPage. The first returns a RespListBean and load-more a bare list of string
 * maps. Both fail callbacks also pass acCode.
 */
package com.ms.smart.biz.inter;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IDistributionUserBiz {
    void getDeposits(String type, String status, String teamLevel, String phone, String currentPage, OnGetDepositsListener listener);
    void loadMoreDeposits(String type, String status, String teamLevel, String phone, String currentPage, OnMoreDepositsListener listener);
    public interface OnGetDepositsListener {
        void onGetDepositsSuccess(RespListBean respListBean);
        void onGetDepositsFail(String failMsg, String acCode);
        void onGetDepositsException(String msg);
    }
    public interface OnMoreDepositsListener{
        void onMoreDepositsSuccess(List<Map<String,String>> values);
        void onMoreDepositsFail(String failMsg,String acCode);
        void onMoreDepositsException(String msg);
    }
}
