/*
 * Loads a paged list of policies for an agent, either as a first page or as further pages, and
 * reports through listener callbacks. Each public method queues a task on the shared executor.
 * DevListTask and MoreDevListTask build the same DevListProc request and differ only in which
 * listener interface gets the result routed by ZftUtils.dealResp. DevListProc extends a different
 * base protocol from the other list requests here and puts the transaction code into the request
 * URL instead of the parameter map.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IPolicyListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class PolicyListBizImpl implements IPolicyListBiz {
    @Override
    public void getPolicyList(String agentid, String page, String num, String subagent, OnPolicyListListener listener) {
        // The work is queued, so the call returns before the request is made.
        ThreadHelper.getCashedUtil().execute(new DevListTask(agentid,page,num,subagent,listener));
    }

    @Override
    public void getMorePolicyList(String agentid, String page, String num, String subagent, OnMorePolicyListListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreDevListTask(agentid,page,num,subagent,listener));
    }

    private class DevListTask implements Runnable{

        String agentid;
        String page;
        String num;
        String subagent;
        OnPolicyListListener listener;

        private DevListTask(String agentid, String page, String num, String subagent, OnPolicyListListener listener) {
            this.agentid = agentid;
            this.page = page;
            this.num = num;
            this.subagent = subagent;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The bean goes to ZftUtils.dealResp, which chooses among success, failure and
            // exception; success passes on only the list, and failure passes both code and
            // message.
            final RespListBean bean = new DevListProc(agentid, page, num, subagent).executeRequest();
                ZftUtils.dealResp(bean, new ProcListHelper() {
                    @Override
                    public void onSuccess(RespListBean bean) {
                        listener.onPolicyListSuccess(bean.getList());
                    }

                    @Override
                    public void onFail(String respCode, String respMsg) {
                        listener.onPolicyListtFail(respCode, respMsg);
                    }

                    @Override
                    public void onException(String excpInfo) {
                        listener.onPolicyListException(excpInfo);
                    }
                });
        }
    }

    private class MoreDevListTask implements Runnable{

        String agentid;
        String page;
        String num;
        String subagent;
        OnMorePolicyListListener listener;

        private MoreDevListTask(String agentid, String page, String num, String subagent, OnMorePolicyListListener listener) {
            this.agentid = agentid;
            this.page = page;
            this.num = num;
            this.subagent = subagent;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Sends the same request as the first page, so which page comes back depends only on
            // the page argument.
            final RespListBean bean = new DevListProc(agentid, page, num, subagent).executeRequest();
            ZftUtils.dealResp(bean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onMorePolicyListSuccess(bean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onMorePolicyListFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onMorePolicyListException(excpInfo);
                }
            });
        }
    }

    /**
     * Both tasks share this class, so a change to its parameters or URL affects first and later
     * pages alike.
     */
    private class DevListProc extends BaseProtocalListV2Ryfzs {

        String agentid;
        String page;
        String num;
        String subagent;

        private DevListProc(String agentid, String page, String num, String subagent) {
            this.agentid = agentid;
            this.page = page;
            this.num = num;
            this.subagent = subagent;
        }


        @Override
        protected String setTrancode() {
            return "findStrategyByAgentId";
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.POLICY;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // AGENTID and EXCLUDEAGENTID are left out entirely when their value is null or empty,
            // while PAGENUM and PAGESIZE are always put, even as null. Example: agentid "", page
            // "2", num "20" and subagent "A7" give PAGENUM=2, PAGESIZE=20, EXCLUDEAGENTID=A7, in
            // that insertion order.
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(agentid)){
                paramsMap.put("AGENTID", agentid);
            }
            paramsMap.put("PAGENUM", page);
            paramsMap.put("PAGESIZE", num);
            if (!TextUtils.isEmpty(subagent)) {
                paramsMap.put("EXCLUDEAGENTID", subagent);
            }
            return paramsMap;
        }

        /**
         * The endpoint path ends in mTranCode followed by ".tranm", which is why getSpecalMap
         * carries no TRANCODE entry.
         */
        @Override
        protected String initUrl() {
            return "http://api.example:6000/agent/"+mTranCode+".tranm";
        }
    }
}
