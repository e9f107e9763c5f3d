/*
 * Loads a page of agents, loads further pages, and looks up return strategy data for terminals,
 * each on a background thread. Every public method queues a task on ThreadHelper's executor. The
 * task blocks on a Proc's executeRequest and passes the response to ZftUtils.dealResp along with a
 * helper whose onSuccess, onFail and onException forward to the caller's listener. The first-load
 * and load-more tasks send the same GetDlsListProc request and differ only in which listener
 * methods they call.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDlsListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能描述: 代理列表功能
 */

public class DlsListBizImpl implements IDlsListBiz {
    @Override
    public void getDlsList(String dlsId, String dlsPhone, String page, String num, String startTime, String endTime, OnDlsListListener listener) {
        // page and num go through unchanged as strings and become PAGENUM and PAGESIZE in the
        // request.
        ThreadHelper.getCashedUtil().execute(new GetDlsListTask(dlsId, dlsPhone, page, num, startTime, endTime, listener));
    }

    @Override
    public void getMoreDlsList(String dlsId, String dlsPhone, String page, String num, String startTime, String endTime, OnMoreDlsListListener listener) {
        // Same request as getDlsList; only the listener type and its callback names differ, so the
        // caller can tell the first load apart from appended pages.
        ThreadHelper.getCashedUtil().execute(new GetMoreDlsListTask(dlsId, dlsPhone, page, num, startTime, endTime, listener));
    }

    @Override
    public void getStrategyReturnByTermphyno(String termphyno, String subagentid, String termidstr, String termphynostart, String termphynoend, String bindstatus, String trmmodno, String batchallocationstr, OnDataBackListen listen) {
        ThreadHelper.getCashedUtil().execute(new GetStrategyReturnByTermphynoTask(termphyno, subagentid, termidstr, termphynostart, termphynoend, bindstatus, trmmodno, batchallocationstr, listen));
    }



    /**
     * Both failure paths end in onBackDataFail with only a message, so the listener cannot tell a
     * server failure code from an exception.
     */
    private class GetStrategyReturnByTermphynoTask implements Runnable{
        private String TERMPHYNO, subagentid, termidstr, termphynostart, termphynoend, bindstatus, trmmodno, batchallocationstr;
        private OnDataBackListen listener;

        public GetStrategyReturnByTermphynoTask(String termphyno, String subagentid, String termidstr, String termphynostart, String termphynoend, String bindstatus, String trmmodno, String batchallocationstr, OnDataBackListen listener) {
            this.TERMPHYNO = termphyno;
            this.listener = listener;
            this.subagentid = subagentid;
            this.termidstr = termidstr;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.batchallocationstr = batchallocationstr;
        }

        @Override
        public void run() {
            // executeRequest runs synchronously here, so this worker thread is busy for the whole
            // network call.
            ZftUtils.dealResp(new GetStrategyReturnByTermphynoProc(TERMPHYNO, subagentid, termidstr, termphynostart, termphynoend, bindstatus, trmmodno, batchallocationstr).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listener.onBackDataSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    // The response code is dropped; only msg reaches the listener.
                    listener.onBackDataFail(msg);
                }

                @Override
                public void onException(String message) {
                    listener.onBackDataFail(message);
                }
            });
        }
    }
    /**
     * Extends BaseProtocalV2 and does not override initUrl, so its URL comes from that base class,
     * unlike the list Proc below.
     */
    private class GetStrategyReturnByTermphynoProc extends BaseProtocalV2 {
        private String TERMPHYNO, subagentid, termidstr, termphynostart, termphynoend, bindstatus, trmmodno, batchallocationstr;

        public GetStrategyReturnByTermphynoProc(String termphyno, String subagentid, String termidstr, String termphynostart, String termphynoend, String bindstatus, String trmmodno, String batchallocationstr) {
            this.TERMPHYNO = termphyno;
            this.subagentid = subagentid;
            this.termidstr = termidstr;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.batchallocationstr = batchallocationstr;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // No TRANCODE or AGENTID entries are added here; every value comes from the caller,
            // and null arguments are put as null values.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TERMPHYNO", TERMPHYNO);
            map.put("SUBAGENTID", subagentid);
            map.put("TERMIDSTR", termidstr);
            map.put("TERMPHYNOSTART", termphynostart);
            map.put("TERMPHYNOEND", termphynoend);
            map.put("BINDSTATUS", bindstatus);
            map.put("TRMMODNO", trmmodno);
            map.put("BATCHALLOCATIONSTR", batchallocationstr);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getStrategyReturnByTermphyno";
        }
    }
    /**
     * 首次获取代理列表
     */
    private class GetDlsListTask implements Runnable{
        String dlsId,dlsPhone,page,num,startTime,endTime;
        OnDlsListListener listener;

        public GetDlsListTask(String dlsId, String dlsPhone, String page, String num, String startTime, String endTime, OnDlsListListener listener) {
            this.dlsId = dlsId;
            this.dlsPhone = dlsPhone;
            this.page = page;
            this.num = num;
            this.startTime = startTime;
            this.endTime = endTime;
            this.listener = listener;
        }

        @Override
        public void run() {
            // On success only bean.getList() is forwarded, not the whole RespListBean.
            ZftUtils.dealResp(new GetDlsListProc(dlsId, dlsPhone, page, num,startTime,endTime).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onDlsListSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    // Unlike the strategy task, both the code and the message reach the listener.
                    listener.onDlsListFail(code,msg);
                }

                @Override
                public void onException(String message) {
                    listener.onDlsListException(message);
                }
            });
        }
    }

    /**
     * Shared by the first-load and load-more tasks, so a change to its parameters affects both.
     */
    private class GetDlsListProc extends BaseProtocalListV2Ryfzs{
        String dlsId,dlsPhone,page,num,startTime,endTime;

        public GetDlsListProc(String dlsId, String dlsPhone, String page, String num, String startTime, String endTime) {
            this.dlsId = dlsId;
            this.dlsPhone = dlsPhone;
            this.page = page;
            this.num = num;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            // TRANCODE is put first from mTranCode. PHONENUMBER and AGENTID come from stored
            // preferences, not from the caller.
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("AGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("CONDITION",dlsId);
            // TextUtils.isEmpty is true for both null and "", so a blank phone filter leaves
            // MERPHONENUMBER out of the map entirely. CONDITION and the time bounds are put even
            // when null.
            if (!TextUtils.isEmpty(dlsPhone))
                map.put("MERPHONENUMBER",dlsPhone);
            map.put("PAGENUM",page);
            map.put("PAGESIZE",num);
            map.put("QRYTIMESTART", startTime);
            map.put("QRYTIMEEND", endTime);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getAgentInfoByParentid";
        }

        @Override
        protected String initUrl() {
            return "http://api.example:6000/"+"agent/"+mTranCode;
        }

        /**
         * Supplies ListKeys.GET_DLS_LIST as this request's list key array.
         */
        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DLS_LIST;
        }
    }

    /**
     * 加载更多
     */
    private class GetMoreDlsListTask implements Runnable{
        String dlsId,dlsPhone,page,num,startTime,endTime;
        OnMoreDlsListListener listener;

        public GetMoreDlsListTask(String dlsId, String dlsPhone, String page, String num, String startTime, String endTime, OnMoreDlsListListener listener) {
            this.dlsId = dlsId;
            this.dlsPhone = dlsPhone;
            this.page = page;
            this.num = num;
            this.startTime = startTime;
            this.endTime = endTime;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Sends exactly the same request as the first load; the caller's page value decides
            // which page comes back.
            ZftUtils.dealResp(new GetDlsListProc(dlsId, dlsPhone, page, num,startTime,endTime).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onMoreDlsListSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onMoreDlsListFail(code,msg);
                }

                @Override
                public void onException(String message) {
                    listener.onMoreDlsListException(message);
                }
            });
        }
    }
}
