/*
 * Fetches an agent's fee records for a time range, one page at a time, for two entry points: a
 * first load and a load-more. Each public method wraps its arguments in a Runnable and hands it to
 * the executor from ThreadHelper.getCashedUtil(), so the method returns before any request is
 * made. Both tasks build the same GetFeeRecordsProc request and pass its response to
 * ZftUtils.dealResp, which calls one of the three ProcListHelper callbacks. The two tasks differ
 * only in which listener they forward to and whether the whole bean or just its row list goes out.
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

public class FeeRecordsBizImpl implements IFeeRecordsBiz{

    public static final String GROUP_TIME = "GROUP_TIME";

    @Override
    public void getFeeRecords(String start, String end, String index,
                              String count, OnFeeRecordsListener listener) {
        // index and count pass through as strings and become the PAGENUM and PAGESIZE request
        // fields; start and end become QRYTIMESTART and QRYTIMEEND.
        ThreadHelper.getCashedUtil().execute(new GetFeeReordsTask(listener,
                start, end, index, count));
    }

    @Override
    public void loadMoreDaybook(String start, String end, String index,
                                String count, OnMoreFeeListener listener) {
        // Sends exactly the same request as getFeeRecords; only the listener and what its success
        // callback receives differ.
        ThreadHelper.getCashedUtil().execute(new MoreFeesTask(listener, start,
                end,index,count));
    }

    /**
     * Load-more task: carries the query arguments from the calling thread to the executor and
     * reports through the OnMoreFeeListener callbacks.
     */
    private class MoreFeesTask implements Runnable{

        private OnMoreFeeListener listenner;
        private String start;
        private String end;
        private String index;
        private String count;

        public MoreFeesTask(OnMoreFeeListener listenner, String start,
                            String end, String index, String count) {
            this.listenner = listenner;
            this.start = start;
            this.end = end;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {

            // executeRequest is called inside run(), so the network call happens on the executor's
            // thread and not on the thread that called loadMoreDaybook.
            ZftUtils.dealResp(
                    new GetFeeRecordsProc(start, end, index, count)
                            .executeRequest(), new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean bean) {
                            // Only the row list is forwarded, unlike the first-load task, which
                            // passes the whole bean.
                            listenner.onMoreFeeSuccess(bean.getList());
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            listenner.onMoreFeeFail(code, msg);
                        }

                        @Override
                        public void onException(String exception) {
                            listenner.onMoreFeeException(exception);
                        }
                    });

        }

    }

    private class GetFeeReordsTask implements Runnable{

        private OnFeeRecordsListener listener;
        private String start;
        private String end;
        private String index;
        private String count;

        public GetFeeReordsTask(OnFeeRecordsListener listener, String start,
                                String end, String index, String count) {
            this.listener = listener;
            this.start = start;
            this.end = end;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new GetFeeRecordsProc(start, end, index, count)
                            .executeRequest(), new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean bean) {
                            // The whole RespListBean is forwarded, so this listener gets
                            // everything the bean holds, not just bean.getList().
                            listener.onFeeRecordsSuccess(bean);
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            listener.onFeeRecordsFail(code, msg);
                        }

                        @Override
                        public void onException(String exception) {
                            listener.onFeeRecordsException(exception);
                        }
                    });
        }

    }

    /**
     * Request definition shared by both tasks: setTrancode gives the server path, getSpecalMap the
     * request fields, and the two key arrays name the row fields and the response-level fields to
     * read.
     */
    private class GetFeeRecordsProc extends BaseProtocalListV2Ryfzs{
        private String start;
        private String end;
        private String index;
        private String count;

        public GetFeeRecordsProc(String start, String end, String index,
                                 String count) {
            super();
            this.start = start;
            this.end = end;
            this.index = index;
            this.count = count;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so iterating the map yields the fields in
            // exactly this order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The agent id is read from the shared SharedPrefsUtil instance when the request is
            // built, not passed in by the caller.
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("QRYTIMESTART", start);
            map.put("QRYTIMEEND", end);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "order/agentTreadInfoQry";
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_FEE_RECORDS_RYFZS;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_FEE_RECORDS_RYFZS;
        }

    }

}
