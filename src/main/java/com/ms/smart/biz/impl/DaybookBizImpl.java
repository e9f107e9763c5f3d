/*
 * Fetches one page of records for a given month on a background thread and reports the outcome to
 * a listener. getDaybook and loadMoreDaybook each queue a Runnable on the executor returned by
 * ThreadHelper.getCashedUtil(), and both tasks build the same GetDaybookProc request from date,
 * index and count. The first-page task classifies the result inside a Runnable posted through
 * UIUtils.postTaskSafely and hands the listener the whole RespListBean. The load-more task routes
 * the response through ZftUtils.dealResp and hands over only the list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDayBookBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DaybookBizImpl implements IDayBookBiz {
    @Override
    public void getDaybook(String date, String index, String count, OnGetDaybookListenner listenner) {
        // Returns as soon as the task is queued; the result arrives later through the listener.
        ThreadHelper.getCashedUtil().execute(new GetDaybookTask(listenner,date,index,count));
    }



    @Override
    public void loadMoreDaybook(String date, String index, String count, OnloadMoreDaybookListener listener) {
        ThreadHelper.getCashedUtil().execute(new MoreDaybookTask(listener,date,index,count));
    }

    /**
     * Load-more path: the ProcListHelper maps dealResp's three outcomes onto the onMoreDaybook
     * callbacks. On success it passes just bean.getList(), not the whole bean as the first-page
     * path does.
     */
    private class MoreDaybookTask implements Runnable{

        private OnloadMoreDaybookListener listenner;
        private String date;
        private String index;
        private String count;

        public MoreDaybookTask(OnloadMoreDaybookListener listenner, String date, String index, String count) {
            this.listenner = listenner;
            this.date = date;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            ProcListHelper helper = new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listenner.onMoreDaybookSuccess(bean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onMoreDaybookFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onMoreDaybookException(excpInfo);
                }
            };
            // executeRequest blocks this worker thread, and the bean is handed to dealResp only
            // after it returns.
            RespListBean orignalBean = new GetDaybookProc(date,index,count).executeRequest();
            ZftUtils.dealResp(orignalBean,helper);

        }
    }

    private class GetDaybookTask implements Runnable{

        private OnGetDaybookListenner listenner;
        private String date;
        private String index;
        private String count;

        public GetDaybookTask(OnGetDaybookListenner listenner, String date, String index, String count) {
            this.listenner = listenner;
            this.date = date;
            this.index = index;
            this.count = count;
        }

        @Override
        public void run() {
            // Declared final so the anonymous Runnable below can capture it.
            final RespListBean bean = new GetDaybookProc(date,index,count).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // A non-null excpInfo means the request itself failed, and it wins over any
                    // response code. Otherwise "00" counts as success, and any other code, e.g.
                    // "05", goes to onGetDaybookFail with that code and the message. getRespCode()
                    // is dereferenced directly, so this branch relies on a bean without exception
                    // info always carrying a code.
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")) {
                            listenner.onGetDaybookSuccess(bean);
                        } else {
                            listenner.onGetDaybookFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    } else {
                        listenner.onGetDaybookException(excpInfo);
                    }
                }
            });

        }
    }

    /**
     * Request for the "usrReceiptQuery" transaction. executeRequest is inherited, and the key
     * arrays returned below are handed to the base class for reading the response.
     */
    private class GetDaybookProc extends BaseProtocalListV2 {

        private String date;
        private String index;
        private String count;

        public GetDaybookProc(String date,String index,String count) {
            this.date = date;
            this.index = index;
            this.count = count;

        }
        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so the fields go out as TRANCODE, PHONENUMBER,
            // MONTHINPUT, PAGENUM, NUMPERPAG. The phone number is read from SharedPrefsUtil each
            // time this map is built.
            Map<String, String> datamap = new LinkedHashMap<>();
            datamap.put("TRANCODE", mTranCode);
            datamap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            //传入参数
            datamap.put("MONTHINPUT", date);
            datamap.put("PAGENUM", index);
            datamap.put("NUMPERPAG", count);
            return datamap;
        }

        /**
         * The list keys come from ListKeys, while initRespKeyArr takes the ListExtraKeys entry of
         * the same name, so the two arrays are separate key sets.
         */
        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_DAYBOOK;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.GET_DAYBOOK;
        }

        @Override
        protected String setTrancode() {
            return "usrReceiptQuery";
        }

    }
}
