/*
 * Tenant query filtered by type and tenantname, with account credentials. getDeposits delivers a
 * first result as a RespListBean through OnGetDepositsListener. loadMoreDeposits delivers further
 * rows as string maps through OnMoreDepositsListener. Failures carry a code and message, and
 * exceptions a message.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IMyTenantBiz {

    void getDeposits(String usrename, String password, String type,String tenantname, OnGetDepositsListener onGetDepositsListener);

    interface OnGetDepositsListener {
        void onGetDepositsSuccess(RespListBean respListBean);

        void onGetDepositsFail(String code, String msg);

        void onGetDepositsException(String msg);
    }

    void loadMoreDeposits(String usrename, String password, String type,String tenantname, OnMoreDepositsListener onMoreDepositsListener);

    interface OnMoreDepositsListener {
        void onMoreDepositsSuccess(List<Map<String, String>> data);
        void onMoreDepositsFail(String code, String msg);

        void onMoreDepositsException(String msg);

    }
}
