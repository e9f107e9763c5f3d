/*
 * Queries an agent's historical trades, one page at a time, filtered by merchant phone,
 * TRADEIDFID, and a start and end time. getDeposits and loadMoreDeposits each queue a task on the
 * executor from ThreadHelper.getCashedUtil(), and both tasks send the same GetDepositsProc
 * request. The load-more task hands the response to ZftUtils.dealResp and forwards only the row
 * list. The first-load task instead posts a Runnable through UIUtils.postTaskSafely and picks the
 * callback itself, passing the whole bean on success.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IHistoricalBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 历史交易
 */
public class HistoricalSearchBizImpl implements IHistoricalBiz{


    @Override
    public void getDeposits(String index, String count, String phone,
                            String tradeidfid, String start, String end, OnGetDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetDepositTask(listener,
                index, count, phone, tradeidfid, start, end));
    }

    @Override
    public void loadMoreDeposits(String index, String count, String phone,
                                 String tradeidfid, String start, String end, OnMoreDepositsListener listener) {
        // Same request as getDeposits; only the callbacks and what the success callback receives
        // differ.
        ThreadHelper.getCashedUtil().execute(new MoreDepositsTask(listener,
                index,count,phone,tradeidfid,start,end));
    }

    private class MoreDepositsTask implements Runnable{

        private OnMoreDepositsListener listenner;
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;
        private String start;
        private String end;
        public MoreDepositsTask(OnMoreDepositsListener listenner,
                               String index,String count,String phone,String tradeidfid,String start
                ,String end) {
            this.listenner = listenner;
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.tradeidfid = tradeidfid;
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {

            ZftUtils.dealResp(
                    new GetDepositsProc(index,count,phone,tradeidfid,start,end)
                            .executeRequest(), new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean bean) {
                            // Only the rows are forwarded; the first-load path passes the whole
                            // bean instead.
                            listenner.onMoreDepositsSuccess(bean.getList());
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            listenner.onMoreDepositsFail(code, msg);
                        }

                        @Override
                        public void onException(String exception) {
                            listenner.onMoreDepositsException(exception);
                        }
                    });

        }

    }

    private class GetDepositTask implements Runnable {

        private OnGetDepositsListener listener;
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;
        private String start;
        private String end;
        public GetDepositTask(OnGetDepositsListener listener,
                              String index, String count, String phone,
                              String tradeidfid, String start, String end) {
            this.listener = listener;
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.tradeidfid = tradeidfid;
            this.start = start;
            this.end = end;
        }


        @Override
        public void run() {
            // The request runs here on the executor's thread, and only the result handling below
            // is posted; bean is final so the anonymous Runnable can capture it.
            final RespListBean bean = new GetDepositsProc(index,count,phone,tradeidfid,start,end)
                    .executeRequest();


                UIUtils.postTaskSafely(new Runnable() {

                    @Override
                    public void run() {

                        // Exception info takes priority: a non-null excpInfo selects the exception
                        // callback without looking at the response code.
                        String excpInfo = bean.getExcpInfo();

                        if (excpInfo == null) {
                            // Response code "00" means success; any other code goes to the fail
                            // callback with its message. getRespCode() is expected to be non-null
                            // whenever excpInfo is null.
                            if (bean.getRespCode().equals("00")) {
                                listener.onGetDepositsSuccess(bean);
                            } else {
                                listener.onGetDepositsFail(bean.getRespCode(), bean.getRespMsg());
                            }
                        } else {
                            listener.onGetDepositsException(excpInfo);
                        }
                    }
                });

        }
    }



    /**
     * Request shared by both tasks; unlike the orders request, it puts every field
     * unconditionally, with no empty checks.
     */
    private class GetDepositsProc extends BaseProtocalListV2Ryfzs{
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;
        private String start;
        private String end;

        public GetDepositsProc( String index, String count,
                               String phone, String tradeidfid, String start, String end) {
            super();
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.tradeidfid = tradeidfid;
            this.start = start;
            this.end = end;
        }


        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // The agent id comes from stored preferences, not from the caller; index and count go
            // out as PAGENUM and PAGESIZE.
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("MERPHONENUMBER", phone);
            map.put("TRADEIDFID", tradeidfid);
            map.put("STARTTIME", start);
            map.put("ENDTIME", end);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "trade/agentHistoryTradeQry?";
        }

        @Override
        public String[] initListKeyArr() {
            // Uses the GET_DAY_SEARCH row keys and the GET_DAYSEARCH extra keys rather than a key
            // set of its own.
            return ListKeys.GET_DAY_SEARCH;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_DAYSEARCH;
        }

    }

}
