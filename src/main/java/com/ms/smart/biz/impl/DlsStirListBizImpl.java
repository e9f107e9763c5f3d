/*
 * Fetches the list of devices waiting to be transferred to a sub-agent, on a background thread.
 * getStirDevList queues a GetStirDevListTask on ThreadHelper's executor. That task blocks on
 * GetStirDevListProc's executeRequest and passes the response through ZftUtils.dealResp to the
 * listener's success, fail or exception method. The request carries the stored agent id together
 * with the caller's sub-agent id and terminal id string.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IDlsStirListBiz;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能描述:下级代理待划拨设备列表
 */

public class DlsStirListBizImpl implements IDlsStirListBiz {
    @Override
    public void getStirDevList(String subAgentid, String termidstr, OnDlsStirListListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetStirDevListTask(subAgentid,termidstr,listener));
    }

    private class GetStirDevListTask implements Runnable{
        String subAgentid,termidstr;
        OnDlsStirListListener listener;

        public GetStirDevListTask(String subAgentid, String termidstr, OnDlsStirListListener listener) {
            this.subAgentid = subAgentid;
            this.termidstr = termidstr;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetStirDevListProc(subAgentid,termidstr).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The whole RespBean is forwarded, so the listener reads whatever fields it
                    // needs from the response itself.
                    listener.onDlsStirListSuccess(bean);
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onDlsStirListFail(code,msg);
                }

                @Override
                public void onException(String message) {
                    listener.onDlsStirListException(message);

                }
            });
        }
    }
    /**
     * Does not override initUrl, so the endpoint comes from BaseProtocalV2Ryfzs combined with the
     * transaction code below.
     */
    private class GetStirDevListProc extends BaseProtocalV2Ryfzs{
        String subAgentid,termidstr;

        public GetStirDevListProc(String subAgentid, String termidstr) {
            this.subAgentid = subAgentid;
            this.termidstr = termidstr;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            // TRANCODE is put first from mTranCode, and AGENTID is read from stored preferences
            // rather than passed in.
            map.put("TRANCODE",mTranCode);
            map.put("AGENTID",SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("SUBAGENTID",subAgentid);
            map.put("TERMIDSTR",termidstr);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "terminal/readyTermTranfer";
        }
    }
}
