/*
 * Queries paged log records for the stored agent id, filtered by toindregnam, tomerphonenumber and
 * the termphynostart/termphynoend pair. getDevLog and getMoreDevLog queue tasks with identical
 * parameters. Both build a GetDevLogProc, run it on the worker thread and pass the result to
 * ZftUtils.dealResp; they differ only in which listener callbacks receive the list, the code and
 * message, or the exception. GetDevLogProc extends the Ryfzs list base class, overrides initUrl to
 * put the transaction code in the path, and reads rows with ListKeys.GET_LOG_LIST.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDevLogBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DevLogBizImpl implements IDevLogBiz {


    @Override
    public void getDevLog(String toindregnam, String tomerphonenumber, String termphynostart, String termphynoend, String pagenum, String pagesize, OnDevLogListener listener) {
        // Parameters are copied into the task unchanged; the listener is always last in the
        // constructor but second-to-last nowhere, so argument order matters.
        ThreadHelper.getCashedUtil().execute(new DevLogTask(toindregnam,tomerphonenumber,
                termphynostart,termphynoend,pagenum,pagesize,listener));
    }

    @Override
    public void getMoreDevLog(String toindregnam, String tomerphonenumber, String termphynostart, String termphynoend, String pagenum, String pagesize, OnMoreDevLogListener listener) {
        ThreadHelper.getCashedUtil().execute(new DevMoreLogTask(toindregnam,tomerphonenumber,
                termphynostart,termphynoend,pagenum,pagesize,listener));
    }

    /**
     * Mirrors DevLogTask field for field. Only the onMoreDevLog callbacks differ, which is how a
     * listener tells an added page from a first page.
     */
    private class DevMoreLogTask implements Runnable{

        private OnMoreDevLogListener listener;
        /**
         * Package-private fields, read only by run() when building the request.
         */
        String toindregnam;
        String tomerphonenumber;
        String termphynostart;
        String termphynoend;
        String pagenum;
        String pagesize;

        public DevMoreLogTask(String toindregnam, String tomerphonenumber, String termphynostart, String termphynoend, String pagenum, String pagesize, OnMoreDevLogListener listener) {
            this.listener = listener;
            this.toindregnam = toindregnam;
            this.tomerphonenumber = tomerphonenumber;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.pagenum = pagenum;
            this.pagesize = pagesize;
        }

        @Override
        public void run() {
            ProcListHelper helper = new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onMoreDevLogSuccess(bean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onMoreDevLogFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onMoreDevLogException(excpInfo);
                }
            };
            // Arguments must follow GetDevLogProc's constructor order. All six are Strings, so a
            // swapped pair would still compile but send the wrong values.
            RespListBean orignalBean = new GetDevLogProc(toindregnam,tomerphonenumber,termphynostart,
                    termphynoend,pagenum,pagesize).executeRequest();
            ZftUtils.dealResp(orignalBean,helper);
        }
    }

    private class DevLogTask implements Runnable{

        private OnDevLogListener listener;
        String toindregnam;
        String tomerphonenumber;
        String termphynostart;
        String termphynoend;
        String pagenum;
        String pagesize;

        public DevLogTask(String toindregnam, String tomerphonenumber, String termphynostart, String termphynoend, String pagenum, String pagesize, OnDevLogListener listener) {
            this.listener = listener;
            this.toindregnam = toindregnam;
            this.tomerphonenumber = tomerphonenumber;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.pagenum = pagenum;
            this.pagesize = pagesize;
        }

        @Override
        public void run() {
            // Each dealResp outcome maps one-to-one onto an onGetDevLog callback; on failure the
            // code is kept alongside the message.
            ProcListHelper helper = new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onGetDevLogSuccess(bean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onGetDevLogFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onGetDevLogException(excpInfo);
                }
            };
            RespListBean orignalBean = new GetDevLogProc(toindregnam,tomerphonenumber,termphynostart,termphynoend,pagenum,pagesize).executeRequest();
            ZftUtils.dealResp(orignalBean,helper);
        }
    }

    /**
     * Each instance serves a single request, and all six filter and paging values are fixed at
     * construction.
     */
    private class GetDevLogProc extends BaseProtocalListV2Ryfzs {

        String toindregnam;
        String tomerphonenumber;
        String termphynostart;
        String termphynoend;
        String pagenum;
        String pagesize;

        public GetDevLogProc(String toindregnam,String tomerphonenumber,String termphynostart,String termphynoend,String pagenum,String pagesize) {
            this.toindregnam = toindregnam;
            this.tomerphonenumber = tomerphonenumber;
            this.termphynostart = termphynostart;
            this.termphynoend = termphynoend;
            this.pagenum = pagenum;
            this.pagesize = pagesize;
        }


        @Override
        protected Map<String, String> getSpecalMap() {
            // AGENTID is read from SharedPrefsUtil each time the map is built, and LinkedHashMap
            // preserves the insertion order below. No TRANCODE field is added here, unlike the
            // other requests; the code goes into the URL instead.
            LinkedHashMap<String, String> datamap = new LinkedHashMap<>();
            //公共参数
            datamap.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId()); //代理商id
            //传入参数
            datamap.put("TOINDREGNAM", toindregnam);
            datamap.put("TOMERPHONENUMBER", tomerphonenumber);
            datamap.put("TERMPHYNOSTART",termphynostart);
            datamap.put("TERMPHYNOEND", termphynoend);
            datamap.put("PAGENUM", pagenum); //当前第几页
            datamap.put("PAGESIZE", pagesize);//每页显示数量
            // termphynostart and termphynoend are each sent twice. For example, a start value of
            // "20" goes out under both TERMPHYNOSTART and TIMEBEGIN.
            datamap.put("TIMEBEGIN",termphynostart);
            datamap.put("TIMEEND",termphynoend);

            return datamap;
        }

        @Override
        protected String initUrl() {
            // The URL is the host plus mTranCode plus ".tranm". When mTranCode holds the value
            // from setTrancode, the path ends in terminal/termTranferLogQry.tranm, and the slash
            // inside the code becomes part of that path.
            return "http://api.example:8906/" + mTranCode + ".tranm";
        }


        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_LOG_LIST;
        }

        @Override
        protected String setTrancode() {
            return "terminal/termTranferLogQry";
        }
    }
}
