/*
 * Lists the stored agent's withdrawal records through the agent/agentWithdrawQuery transaction.
 * getDepositRecords queues a DepositRecordsTask, which builds a DepositRecordsProc and passes its
 * response to ZftUtils.dealResp. On success the listener receives the parsed row list, and on
 * failure a code and message or exception text. The request takes no paging values, so one call is
 * one query.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepositRecordsBizImpl implements IDepositRecordsBiz {

    @Override
    public void getDepositRecords(OnDepositRecordsListener listener) {
        // No arguments besides the listener: the query is fully fixed by the stored agent id.
        ThreadHelper.getCashedUtil().execute(new DepositRecordsTask(listener));
    }
    /**
     * Request with a single AGENTID field, read from SharedPrefsUtil when the map is built; rows
     * are parsed with ListKeys.GET_DEPOSIT_RECORDS, and unlike the other list requests it declares
     * no extra response keys.
     */
    private class DepositRecordsProc extends BaseProtocalListV2Ryfzs{
        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DEPOSIT_RECORDS;
        }

        @Override
        protected String setTrancode() {
            return "agent/agentWithdrawQuery";
        }
    }

    private class DepositRecordsTask implements Runnable {
        private OnDepositRecordsListener listener;

        public DepositRecordsTask(OnDepositRecordsListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new DepositRecordsProc().executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the row list is forwarded, so any top-level response values are not
                    // available to the listener.
                    listener.onDepositRecordsSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onDepositRecordsFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listener.onDepositRecordsException(exception);
                }
            });
        }
    }
}
