/*
 * Fetches a paged list of transfer-detail records for a log number and terminal type.
 * getStirDetails loads the first page and getMoreStirDetails loads later pages. Both run the same
 * StirDetailsProc on the executor from ThreadHelper.getCashedUtil(). They differ only in what
 * reaches the listener: the first load gets the whole RespListBean, and the load-more path gets
 * only its list. Paging values are passed through as strings untouched, so the caller keeps track
 * of the page number.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IStirDetailsBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StirDetailsBizImpl implements IStirDetailsBiz {
    @Override
    public void getStirDetails(String logno,String pagenum,String pagesize,String postype, onStirDetailsListener listener) {
        ThreadHelper.getCashedUtil().execute(new StirDetailsTask(logno, pagenum,pagesize,postype,listener));
    }

    @Override
    public void getMoreStirDetails(String logno, String pagenum, String pagesize, String postype, onMoreStirDetailsListener listener) {
        ThreadHelper.getCashedUtil().execute(new StirDetailsMoreTask(logno, pagenum,pagesize,postype,listener));
    }

    /**
     * 首次获取划拨明细
     */
    private class StirDetailsTask implements Runnable {
        /**
         * Package-private fields, set once in the constructor; POSTYPE holds the postype argument.
         */
        String logno, pagenum,pagesize,POSTYPE;

        private onStirDetailsListener listener;

        public StirDetailsTask(String logno, String pagenum, String pagesize, String postype,onStirDetailsListener listener) {
            this.listener = listener;
            this.pagenum = pagenum;
            this.pagesize=pagesize;
            this.logno = logno;
            this.POSTYPE = postype;
        }

        @Override
        public void run() {
            // The whole RespListBean goes to the listener unchanged, unlike the load-more task,
            // which passes only the list.
            ZftUtils.dealResp(new StirDetailsProc(logno, pagenum,pagesize,POSTYPE).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean respList) {
                    listener.onGetStirDetailsSuccess(respList);
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onGetStirDetailsFail(code, msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onGetStirDetailsException(msg);
                }
            });
        }
    }

    private class StirDetailsProc extends BaseProtocalListV2Ryfzs {
        String logno, pagenum,pagesize,POSTYPE;

        public StirDetailsProc(String logno, String pagenum, String pagesize, String postype) {
            this.pagenum = pagenum;
            this.pagesize=pagesize;
            this.logno = logno;
            this.POSTYPE = postype;
        }


        @Override
        protected String initUrl() {
            // Overrides the address with a fixed host and port, followed by mTranCode and a
            // ".tranm" suffix, instead of whatever the base class would return.
            return "http://api.example:8906/" + mTranCode + ".tranm";
        }


        @Override
        protected Map<String, String> getSpecalMap() {
            // Unlike the other requests in this document, this map carries no TRANCODE or
            // PHONENUMBER; the caller is identified by the stored agent id.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("LOGNO", logno);
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            map.put("PAGENUM", pagenum);
            map.put("PAGESIZE", pagesize);
            map.put("POSTYPE", POSTYPE);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "terminal/termTranferLogDetailQry";
        }

        @Override
        public String[] initListKeyArr() {
            // Both tasks share these list keys because they run the same proc.
            return ListKeys.GET_STIR_DETAIL;
        }

    }

    /**
     * 加载更多
     */
    private class StirDetailsMoreTask implements Runnable {
        String logno, pagenum,pagesize,POSTYPE;

        private onMoreStirDetailsListener listener;

        public StirDetailsMoreTask(String logno, String pagenum, String pagesize, String postype,onMoreStirDetailsListener listener) {
            this.listener = listener;
            this.pagenum = pagenum;
            this.pagesize=pagesize;
            this.logno = logno;
            this.POSTYPE = postype;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new StirDetailsProc(logno, pagenum,pagesize,POSTYPE).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean resp) {
                    // Only resp.getList() reaches the listener here, so load-more callers never
                    // see the rest of the bean.
                    listener.onGetMoreStirDetailsSuccess(resp.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onGetMoreStirDetailsFail(code, msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onGetMoreStirDetailsException(msg);
                }
            });
        }
    }
}
