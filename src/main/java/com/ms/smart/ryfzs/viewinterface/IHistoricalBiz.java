/*
 * Deposit query like IDaySearchBiz but with an added feestatus filter. getDeposits delivers a
 * first result as a RespListBean through OnGetDepositsListener. loadMoreDeposits delivers further
 * rows as string maps through OnMoreDepositsListener. Each listener reports failures with a code
 * and message, and exceptions with a message.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

public interface IHistoricalBiz {
    void getDeposits( String username, String password, String merno, String begindate, String enddate, String feestatus, OnGetDepositsListener onGetDepositsListener);

    interface  OnGetDepositsListener{
        void onGetDepositsSuccess(RespListBean respListBean);

        void onGetDepositsFail(String code, String msg);

        void onGetDepositsException(String msg);
    }

    void loadMoreDeposits(String username, String password, String merno, String begindate, String enddate, String feestatus, OnMoreDepositsListener onMoreDepositsListener);

    interface OnMoreDepositsListener  {
        void onMoreDepositsSuccess(List<Map<String, String>> data);
        void onMoreDepositsFail(String code, String msg);

        void onMoreDepositsException(String msg);

    }

}
