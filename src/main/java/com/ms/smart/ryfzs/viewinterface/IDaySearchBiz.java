/*
 * Deposit query over a merchant number and a begin and end date. getDeposits returns a first
 * result as a RespListBean through OnGetDepositsListener. loadMoreDeposits returns further rows as
 * a list of string maps through OnMoreDepositsListener. Both report failure with a code and
 * message, and exceptions with a message only.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IDaySearchBiz {

    void getDeposits(String username, String password, String merno, String begindate, String enddate, OnGetDepositsListener onGetDepositsListener);

    interface  OnGetDepositsListener{
        void onGetDepositsSuccess(RespListBean respListBean);

        void onGetDepositsFail(String code, String msg);

        void onGetDepositsException(String msg);
    }

    void loadMoreDeposits(String username, String password, String merno, String begindate, String enddate, OnMoreDepositsListener onMoreDepositsListener);

    interface OnMoreDepositsListener  {
        void onMoreDepositsSuccess(List<Map<String, String>> data);
        void onMoreDepositsFail(String code, String msg);

        void onMoreDepositsException(String msg);

    }


}
