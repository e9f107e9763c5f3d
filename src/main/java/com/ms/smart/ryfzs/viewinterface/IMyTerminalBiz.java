/*
 * Business-layer contract for the terminal list. Each query takes filter strings plus a listener
 * and answers only through that listener. The two listeners split a server failure, which comes
 * with a code and a message, from an exception, which comes with a message only.
 */
package com.ms.smart.ryfzs.viewinterface;

import com.ms.smart.bean.RespListBean;

import java.util.List;
import java.util.Map;

/**
 * 我的终端: thirteen filters by position; the first page gives the bean, load-more its rows.
 */
public interface IMyTerminalBiz {

    /**
     * pagenum and pagesize travel among the filters, so the caller chooses which page and how many
     * rows to ask for.
     */
    void getDeposits(String termphyno, String bindstatus, String bindtimestart, String bindtimeend, String activestatus,
                     String activetimestart, String activetimeend, String pagenum, String pagesize, String termphynostart,
                     String termphynoend, String trmmodno, String iscontainsubagent, OnGetDepositsListener listener);

    /**
     * Answers through OnMoreDepositsListener with the bare row maps, not the wrapping bean.
     */
    void loadMoreDeposits(String termphyno, String bindstatus, String bindtimestart, String bindtimeend, String activestatus,
                          String activetimestart, String activetimeend, String pagenum, String pagesize, String termphynostart,
                          String termphynoend, String trmmodno, String iscontainsubagent, OnMoreDepositsListener listener);

    interface OnGetDepositsListener {
        void onGetDepositsSuccess(RespListBean bean);

        /**
         * Code and message come from a reply that reports failure; compare onGetDepositsException,
         * which has no code.
         */
        void onGetDepositsFail(String code, String msg);

        void onGetDepositsException(String msg);
    }

    interface OnMoreDepositsListener {
        void onMoreDepositsSuccess(List<Map<String, String>> list);

        void onMoreDepositsFail(String code, String msg);

        void onMoreDepositsException(String msg);
    }
}
