/*
 * Queries the current agent's terminal devices under transaction agentTermInfoQry. It takes twelve
 * filter and paging strings: serial number or serial range, bind status, model, bind and
 * activation time ranges, and page. getDlsDevList packs those strings and the listener into a
 * DlsDevListTask and queues it on ThreadHelper's executor. The task copies the strings into a
 * DlsDevListProc, executes it, and passes the bean straight to ZftUtils.dealResp, which calls the
 * listener's success, fail or exception method. Phone number and agent ID are not parameters; they
 * are read from SharedPrefsUtil when the request map is built.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDlsDevListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DlsDevListBizImpl implements IDlsDevListBiz {

    @Override
    public void getDlsDevList(String termphyno, String termphynostart, String termphynoend, String bindstatus,
                              String trmmodno, String bindtimestart, String bindtimeend, String activestatus,
                              String activetimestart, String activetimeend, String pagenum, String pagesize,
                              OnDlsDevListListenner listenner) {
        // All twelve values are positional Strings and are passed in the same order at every hop.
        // Reordering one call without the others still compiles but sends values under the wrong
        // keys.
        ThreadHelper.getCashedUtil().execute(new DlsDevListTask(termphyno, termphynostart, termphynoend, bindstatus,
                trmmodno, bindtimestart, bindtimeend, activestatus, activetimestart, activetimeend, pagenum,
                pagesize, listenner));
    }

    /**
     * Request definition consumed by BaseProtocalListV2. It supplies the field map, the row keys
     * GET_DLS_DEV_LIST and the transaction code.
     */
    private class DlsDevListProc extends BaseProtocalListV2 {

        /**
         * Package-private fields that hold the filters until getSpecalMap copies them into the
         * request.
         */
        String termphyno,
                termphynostart,
                termphynoend,
                bindstatus,
                trmmodno,
                bindtimestart,
                bindtimeend,
                activestatus,
                activetimestart,
                activetimeend,
                pagenum,
                pagesize;

        public DlsDevListProc(String termphyno, String termphynostart, String termphynoend, String bindstatus,
                              String trmmodno, String bindtimestart, String bindtimeend, String activestatus,
                              String activetimestart, String activetimeend, String pagenum, String pagesize) {
            this.termphyno = termphyno;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.bindtimestart = bindtimestart;
            this.bindtimeend = bindtimeend;
            this.activestatus = activestatus;
            this.activetimestart = activetimestart;
            this.activetimeend = activetimeend;
            this.pagenum = pagenum;
            this.pagesize = pagesize;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap preserves insertion order, so the request fields iterate as written:
            // the fixed identity fields first, then the twelve filters.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The agent ID is read from shared preferences when the request is built, not when the
            // task is created. A change to the stored value between queuing and running is
            // therefore picked up.
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());

            // Each filter is put as received, so an empty or absent filter is still sent under its
            // key rather than omitted.
            map.put("TERMPHYNO", termphyno);
            map.put("TERMPHYNOSTART", termphynostart);
            map.put("TERMPHYNOEND", termphynoend);
            map.put("BINDSTATUS", bindstatus);
            map.put("TRMMODNO", trmmodno);
            map.put("BINDTIMESTART", bindtimestart);
            map.put("BINDTIMEEND", bindtimeend);
            map.put("ACTIVESTATUS", activestatus);
            map.put("ACTIVETIMESTART", activetimestart);
            map.put("ACTIVETIMEEND", activetimeend);
            map.put("PAGENUM", pagenum);
            map.put("PAGESIZE", pagesize);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DLS_DEV_LIST;
        }

        @Override
        protected String setTrancode() {
            return "agentTermInfoQry";
        }
    }

    /**
     * Holds the filters and listener until the executor runs it; its fields mirror
     * DlsDevListProc's one for one.
     */
    private class DlsDevListTask implements Runnable {
        String termphyno,
                termphynostart,
                termphynoend,
                bindstatus,
                trmmodno,
                bindtimestart,
                bindtimeend,
                activestatus,
                activetimestart,
                activetimeend,
                pagenum,
                pagesize;

        private OnDlsDevListListenner listenner;

        public DlsDevListTask(String termphyno, String termphynostart, String termphynoend, String bindstatus, String
                trmmodno, String bindtimestart, String bindtimeend, String activestatus, String activetimestart,
                              String activetimeend, String pagenum, String pagesize, OnDlsDevListListenner listenner) {
            this.termphyno = termphyno;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.bindstatus = bindstatus;
            this.trmmodno = trmmodno;
            this.bindtimestart = bindtimestart;
            this.bindtimeend = bindtimeend;
            this.activestatus = activestatus;
            this.activetimestart = activetimestart;
            this.activetimeend = activetimeend;
            this.pagenum = pagenum;
            this.pagesize = pagesize;

            this.listenner = listenner;
        }

        @Override
        public void run() {
            // The proc is built, executed synchronously on this thread, and its bean is handed
            // straight to dealResp, so no response inspection happens here.
            ZftUtils.dealResp(new DlsDevListProc(termphyno, termphynostart, termphynoend, bindstatus, trmmodno,
                    bindtimestart, bindtimeend, activestatus, activetimestart, activetimeend, pagenum, pagesize)
                            .executeRequest(),
                    new ProcListHelper() {
                        @Override
                        public void onSuccess(RespListBean respListBean) {
                            // Only the parsed rows are forwarded on success; the response code and
                            // message stay in the bean.
                            listenner.onDlsDevListSuccess(respListBean.getList());
                        }

                        @Override
                        public void onFail(String respCode, String respMsg) {
                            listenner.onDlsDevListFail(respCode, respMsg);
                        }

                        @Override
                        public void onException(String excpInfo) {
                            listenner.onDlsDevListException(excpInfo);
                        }
                    });
        }
    }
}
