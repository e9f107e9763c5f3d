/*
 * Sends a request to transfer terminal devices to a sub-agent on a background thread and reports
 * the outcome to a listener through a posted runnable. devTransfer wraps its arguments in a
 * DlsDevTransferTask and queues it on ThreadHelper's executor. The task builds a
 * DlsDevTransferProc, blocks on its executeRequest, then posts the listener callback through
 * UIUtils.postTaskSafely. The Proc supplies the parameter map, which adds the stored agent id from
 * SharedPrefsUtil, and a URL built from the transaction code. This task sorts the response into
 * success, failure or exception itself instead of going through ZftUtils.dealResp.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IDlsDevTransferBiz;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能描述: 下级代理设备划拨
 */

public class DlsDevTransferBizImpl implements IDlsDevTransferBiz {
    @Override
    public void devTransfer(String subagentid, String termidstr, String termphynostart,
                            String termphynoend, String bindstatus, String trmmodno, String batchallocationstr,String returnLevel, OnDlsDevTransferListener listener) {
        // Returns at once; the only way the caller learns the result is through one of the
        // listener's three callbacks.
        ThreadHelper.getCashedUtil().execute(new DlsDevTransferTask(subagentid,termidstr,termphynostart,termphynoend,bindstatus,trmmodno,batchallocationstr,returnLevel,listener));
    }

    private class DlsDevTransferTask implements Runnable {

        private String subagentid;
        private String termidstr;
        private String termphynostart;
        private String termphynoend;
        private String bindstatus;
        private String trmmodno;
        private String batchallocationstr;
        private OnDlsDevTransferListener listener;
        /**
         * Holds the caller's returnLevel argument and is sent under the RETURNLEVEL key.
         */
        private String RETURNLEVEL;

        public DlsDevTransferTask(String subagentid, String termidstr, String termphynostart, String termphynoend, String bindstatus, String trmmodno, String batchallocationstr,String RETURNLEVEL, OnDlsDevTransferListener listener) {
            this.subagentid = subagentid;
            this.termidstr = termidstr;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.batchallocationstr = batchallocationstr;
            this.listener = listener;
            this.RETURNLEVEL = RETURNLEVEL;
        }

        @Override
        public void run() {
            // executeRequest blocks on this worker thread; the bean is final so the posted
            // runnable below can read it.
            final RespBean bean = new DlsDevTransferProc(subagentid,termidstr,termphynostart,termphynoend,bindstatus,trmmodno,batchallocationstr,RETURNLEVEL).executeRequest();

            // The listener is not called from the worker thread directly; it runs inside the
            // runnable handed to UIUtils.postTaskSafely.
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // A non-null excpInfo takes priority and goes to the exception callback.
                    // Otherwise code "00" means success with the message, and any other code means
                    // failure. For example, excpInfo null and respCode "05" calls
                    // onDlsDevTransferFail("05", msg).
                    if (excpInfo==null) {
                        if (bean.getRespCode().equals("00")) {
                            listener.onDlsDevTransferSuccess(bean.getRespMsg());
                        }else
                            listener.onDlsDevTransferFail(bean.getRespCode(),bean.getRespMsg());
                    }else
                        listener.onDlsDevTransferException(excpInfo);
                }
            });
        }
    }

    private class DlsDevTransferProc extends BaseProtocalV2Ryfzs {

        private String subagentid;
        private String termidstr;
        private String termphynostart;
        private String termphynoend;
        private String bindstatus;
        private String trmmodno;
        private String batchallocationstr;
        private String RETURNLEVEL;

        public DlsDevTransferProc(String subagentid, String termidstr, String termphynostart, String termphynoend, String bindstatus, String trmmodno, String batchallocationstr,String RETURNLEVEL) {
            this.subagentid = subagentid;
            this.termidstr = termidstr;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.batchallocationstr = batchallocationstr;
            this.RETURNLEVEL = RETURNLEVEL;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so the base class gets the parameters in the
            // order they are put here. AGENTID comes from stored preferences, not from the caller.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("SUBAGENTID",subagentid);
            map.put("TERMIDSTR",termidstr);
            map.put("TERMPHYNOSTART",termphynostart);
            map.put("TERMPHYNOEND",termphynoend);
            map.put("BINDSTATUS",bindstatus);
            map.put("TRMMODNO",trmmodno);
            map.put("BATCHALLOCATIONSTR",batchallocationstr);
            map.put("RETURNLEVEL", RETURNLEVEL);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "terminal/termTranfer";
        }

        @Override
        protected String initUrl() {
            return "http://api.example:8906/"+mTranCode+".tranm";
        }
    }
}
