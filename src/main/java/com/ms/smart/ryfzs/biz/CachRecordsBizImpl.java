/*
 * Pages through the agent's receipt records for a time window via the order/agentReceiptQuery?
 * transaction. getFeeRecords and loadMoreDaybook each queue a Runnable that builds a
 * GetFeeRecordsProc and hands its response to ZftUtils.dealResp. The first-page task gives the
 * listener the whole RespListBean. The load-more task passes only the row list.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IFeeRecordsBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CachRecordsBizImpl implements IFeeRecordsBiz {

    @Override
    public void getFeeRecords(String start, String end, String index, String count, OnFeeRecordsListener listener) {
        // The task captures all arguments; the query itself happens when the executor runs it.
        ThreadHelper.getCashedUtil().execute(new GetFeeReordsTask(listener,start,end,index,count));
    }

    @Override
    public void loadMoreDaybook(String agrreId, String date, String index, String count, OnMoreFeeListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreFeesTask(listener,agrreId,date,index,count));
    }

    /**
     * Maps a time window plus paging onto request fields; rows are parsed with
     * ListKeys.GET_FEE_CACH and extra top-level values with ListExtraKeys.GET_FEE_CACHS.
     */
    private class GetFeeRecordsProc extends BaseProtocalListV2Ryfzs{
        private String start;
        private String end;
        private String index;
        private String count;


        public GetFeeRecordsProc(String start, String end, String index, String count) {
            this.start = start;
            this.end = end;
            this.index = index;
            this.count = count;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("QRYTIMESTART", start);
            map.put("QRYTIMEEND", end);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_FEE_CACH;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_FEE_CACHS;
        }

        @Override
        protected String setTrancode() {
            return "order/agentReceiptQuery?";
        }
    }

    private class GetFeeReordsTask implements Runnable {
        private OnFeeRecordsListener listener;
        private String start;
        private String end;
        private String index;
        private String count;

        public GetFeeReordsTask(OnFeeRecordsListener listener, String start, String end, String index, String count) {
            this.listener = listener;
            this.start = start;
            this.end = end;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetFeeRecordsProc(start,end,index,count).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // The full bean is forwarded so the listener can use the top-level values as
                    // well as the first page's rows.
                    listener.onFeeRecordsSuccess(bean);
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onFeeRecordsFail(code,msg);
                }

                @Override
                public void onException(String exception) {
                    listener.onFeeRecordsException(exception);
                }
            });
        }
    }

    /**
     * Load-more task that reuses GetFeeRecordsProc, so later pages hit the same transaction as the
     * first one.
     */
    private class MoreFeesTask implements Runnable {
        private OnMoreFeeListener listenner;
        private String date;
        private String index;
        private String count;
        private String agrreId;

        public MoreFeesTask(OnMoreFeeListener listenner, String agrreId, String date, String index, String count) {
            this.listenner = listenner;
            this.agrreId = agrreId;
            this.date = date;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            // The constructor order of GetFeeRecordsProc is start, end, index, count, so agrreId
            // and date land in the first two positions.
            ZftUtils.dealResp(new GetFeeRecordsProc(agrreId,date,index,count).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the rows are passed on, for appending to the page already shown.
                    listenner.onMoreFeeSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onMoreFeeFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.onMoreFeeException(exception);
                }
            });
        }
    }
}
