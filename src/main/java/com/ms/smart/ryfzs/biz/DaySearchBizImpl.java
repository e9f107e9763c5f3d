/*
 * Pages through the agent's daily trade summaries via the trade/agentDayTradeQry? transaction.
 * Results can be filtered by merchant phone and tradeidfid. getDeposits queues a task that checks
 * the response itself in a runnable posted through UIUtils.postTaskSafely and returns the whole
 * RespListBean. loadMoreDeposits queues a task that goes through ZftUtils.dealResp and returns
 * only the row list. Both tasks build the same GetDepositsProc, and the agent id in the request
 * always comes from SharedPrefsUtil.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IDaySearchBiz;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DaySearchBizImpl implements IDaySearchBiz {

    @Override
    public void getDeposits(String agentId, String index, String count, String phone, String tradeidfid, OnGetDepositsListener listener) {
        // The task is given index, count, phone and tradeidfid; the request's AGENTID is read from
        // SharedPrefsUtil later.
        ThreadHelper.getCashedUtil().execute(new GetDepositTask(listener,index,count,phone,tradeidfid));
    }

    @Override
    public void loadMoreDeposits(String agentId, String index, String count, String phone, String tradeidfid, OnMoreDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreDepositsTask(listener,index,count,phone,tradeidfid));

    }

    /**
     * Carries paging and filter values; rows are parsed with ListKeys.GET_DAY_SEARCH and top-level
     * extras with ListExtraKeys.GET_DAYSEARCH.
     */
    private class GetDepositsProc extends BaseProtocalListV2Ryfzs{
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;

        public GetDepositsProc(String index, String count, String phone, String tradeidfid) {
            this.index = index;
            this.count = count;
            this.phone = phone;
            this.tradeidfid = tradeidfid;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("PAGENUM", index);
            map.put("PAGESIZE", count);
            map.put("MERPHONENUMBER",phone);
            map.put("TRADEIDFID",tradeidfid);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DAY_SEARCH;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_DAYSEARCH;
       }

        @Override
        protected String setTrancode() {
            return "trade/agentDayTradeQry?";
        }
    }

    private class GetDepositTask implements Runnable {
        private OnGetDepositsListener listener;
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;

        public GetDepositTask(OnGetDepositsListener listener, String index, String count, String phone, String tradeidfid) {
            this.listener = listener;
            this.tradeidfid = tradeidfid;
            this.index = index;
            this.count = count;
            this.phone = phone;
        }

        @Override
        public void run() {
            // Runs on the executor thread; the bean is final so the runnable posted below can read
            // it.
            final RespListBean bean = new GetDepositsProc(index,count,phone,tradeidfid).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // excpInfo being non-null means no usable server reply, so it is checked
                    // before respCode; with it null, only "00" is success and any other code goes
                    // to the fail callback with respMsg.
                    String excpInfo = bean.getExcpInfo();
                    if(excpInfo == null){
                        String respCode = bean.getRespCode();
                        if(respCode.equals("00")){
                            listener.onGetDepositsSuccess(bean);
                        }else{
                            listener.onGetDepositsFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    }else{
                        listener.onGetDepositsException(excpInfo);
                    }
                }
            });
        }
    }

    private class MoreDepositsTask implements Runnable {
        private OnMoreDepositsListener listenner;
        private String index;
        private String count;
        private String phone;
        private String tradeidfid;

        public MoreDepositsTask(OnMoreDepositsListener listenner, String index, String count, String phone,String tradeidfid) {
            this.listenner = listenner;
            this.index = index;
            this.count = count;
            this.tradeidfid = tradeidfid;
            this.phone = phone;
        }

        @Override
        public void run() {
            // Same request as the first page; dealResp chooses the callback, and only
            // bean.getList() reaches the listener.
            ZftUtils.dealResp(new GetDepositsProc(index,count,phone,tradeidfid).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listenner.onMoreDepositsSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onMoreDepositsFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.onMoreDepositsException(exception);
                }
            });
        }
    }
}
