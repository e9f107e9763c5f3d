/*
 * Queries withdrawal records page by page, using one request class for both the first load and
 * later pages. getDeposits queues GetDepositTask, which handles its result in a Runnable posted
 * through UIUtils.postTaskSafely and gives the listener the whole RespListBean. loadMoreDeposits
 * queues MoreDepositsTask, which goes through ZftUtils.dealResp and gives the listener only the
 * list. Each task builds a fresh GetDepositsProc from the seven query values it was given. Paging
 * is left to the caller through index and count.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IHistoryBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提现记录查询
 */
public class HistoryBizImpl implements IHistoryBiz{

    private static final String TAG = "HistoryBizImpl";
    /**
     * Returns immediately; results arrive later through the listener from a task on the cached
     * executor.
     */
    @Override
    public void getDeposits(String date, String index, String count,
                            String startTime, String endTime, String interval,String depost,OnGetDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetDepositTask(listener,date,index,count,startTime,endTime,interval,depost));
    }

    @Override
    public void loadMoreDeposits(String date, String index, String count, String startTime, String endTime, String interval,String depost, OnMoreDepositsListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreDepositsTask(listener,date,index,count,startTime,endTime,interval,depost));
    }

    private class GetDepositsProc extends BaseProtocalListV2{
        private String date;
        private String index;
        private String count;
        private String startTime;
        private String endTime;
        private String interval;
        private String depost;

        public GetDepositsProc(String date, String index, String count, String startTime, String endTime, String interval,String depost) {
            this.date = date;
            this.index = index;
            this.count = count;
            this.startTime = startTime;
            this.endTime = endTime;
            this.interval = interval;
            this.depost = depost;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Keys go out in insertion order: TRANCODE, PHONENUMBER, PAGENUM, NUMPERPAG, INTERVAL,
            // STARTDATE, ENDDATE, WITHDRAWTYPE.
            Map<String,String> map = new LinkedHashMap<>();

            //交易码
            map.put("TRANCODE",mTranCode);
            // The phone number comes from SharedPrefsUtil at build time rather than from the
            // caller.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // index becomes PAGENUM and count becomes NUMPERPAG. Both are strings passed exactly
            // as given, with no checks or conversion here.
            map.put("PAGENUM",index);
            map.put("NUMPERPAG",count);
            map.put("INTERVAL",interval);
            map.put("STARTDATE",startTime);
            map.put("ENDDATE",endTime);
            // depost is forwarded unchanged as WITHDRAWTYPE.
            map.put("WITHDRAWTYPE",depost);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // ListKeys.GET_DEPOSITS names the fields read from each list row.
            return ListKeys.GET_DEPOSITS;
        }

        @Override
        protected String setTrancode() {
            return "usrWithdrawQuery";
        }

        /**
         * Supplies a second key set, ListExtraKeys.GET_DEPOSITS, separate from the row keys. The
         * first-page listener receives the whole RespListBean, so it has access to whatever the
         * base class reads with these keys, not just the list.
         */
        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_DEPOSITS;
        }
    }

    /**
     * 获取提现记录的线程
     */
    private class GetDepositTask implements Runnable{

        private OnGetDepositsListener listener;
        private String date;
        private String index;
        private String count;
        private String startTime;
        private String endTime;
        private String interval;
        private String depost;

        public GetDepositTask(OnGetDepositsListener listener,String date, String index, String count, String startTime, String endTime, String interval,String depost) {
            this.listener = listener;
            this.date = date;
            this.index = index;
            this.count = count;
            this.startTime = startTime;
            this.endTime = endTime;
            this.interval = interval;
            this.depost = depost;
        }

        @Override
        public void run() {
            // Declared final so the posted Runnable can read it.
            final RespListBean bean = new GetDepositsProc(date,index,count,startTime,endTime,interval,depost).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excptInfo = bean.getExcpInfo();
                    // Exception text wins. Otherwise "00" gives success with the whole bean, and
                    // any other code reports both the code and the message.
                    if(excptInfo == null) {
                        String respCode = bean.getRespCode();
                        if(respCode.equals("00")) {
                            listener.onGetDepositsSuccess(bean);
                        } else {
                            listener.onGetDepositsFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    } else {
                        listener.onGetDepositsException(excptInfo);
                    }
                }
            });

        }
    }

    /**
     * 加载更多提现记录的线程
     */
    private class MoreDepositsTask implements Runnable{

        private OnMoreDepositsListener listenner;
        private String date;
        private String index;
        private String count;
        private String startTime;
        private String endTime;
        private String interval;
        private String depost;

        public MoreDepositsTask(OnMoreDepositsListener listenner, String date, String index, String count, String startTime, String endTime, String interval,String depost) {
            this.listenner = listenner;
            this.date = date;
            this.index = index;
            this.count = count;
            this.startTime = startTime;
            this.endTime = endTime;
            this.interval = interval;
            this.depost = depost;
        }

        @Override
        public void run() {
            RespListBean bean =
                    new GetDepositsProc(date,index,count,
                            startTime,endTime,interval,depost).executeRequest();
            // Unlike the first-page task, this one uses ZftUtils.dealResp with a ProcListHelper
            // and forwards only the list on success.
            ZftUtils.dealResp(bean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean respListBean) {
                    listenner.onMoreDepositsSuccess(respListBean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onMoreDepositsFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onMoreDepositsException(excpInfo);
                }
            });

        }
    }
}
