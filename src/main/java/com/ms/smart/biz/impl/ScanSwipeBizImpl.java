/*
 * Requests a TDCODE for an amount and returns three fields of the reply to an OnGetTdcodeListener.
 * getTdCode queues a GetTdcodeTask on the cached executor. That task runs
 * GetTdcdeProc.executeRequest and routes the RespBean through ZftUtils.dealResp. The request's
 * fields and trancode are drawn from ChannelContext, DataContext and SharedPrefsUtil when it is
 * built.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IScanSwipeBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ScanSwipeBizImpl implements IScanSwipeBiz {
    @Override
    public void getTdCode(String amount, OnGetTdcodeListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetTdcodeTask(amount, listener));
    }

    private class GetTdcodeTask implements Runnable {

        private String amount;
        private OnGetTdcodeListener listener;

        public GetTdcodeTask(String amount, OnGetTdcodeListener listener) {
            this.amount = amount;
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean bean = new GetTdcdeProc(amount).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    Map<String, String> map = bean.getMap();
                    // TDCODE, KEY and LOGNO are read with Map.get, so any key missing from the
                    // reply reaches the listener as null rather than failing.
                    String tdCode = map.get("TDCODE");
                    String key = map.get("KEY");
                    String logNo = map.get("LOGNO");
                    listener.onGetTdSuccess(tdCode, key, logNo);
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onGetTdFail(message);
                }

                @Override
                public void onException(String info) {
                    listener.onGetTdException(info);
                }
            });
        }
    }

    private class GetTdcdeProc extends BaseProtocalV2 {

        private String amount;

        public GetTdcdeProc(String amount) {
            this.amount = amount;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("AMOUNT", amount);
            map.put("PAYMODE", "0");
            // getRateId is turned into text by string concatenation, so a rate id of 12 is sent as
            // "12".
            map.put("IDFID", ChannelContext.getInstance().getRateId() + "");
            map.put("FASTPAYFLAG", "1");
            // CHECKX and CHECKY are always put in the map: a null from DataContext is replaced by
            // an empty string, so the request never carries a null for either key.
            if (DataContext.getInstance().getCheckX() == null) {
                map.put("CHECKX", "");
            } else {
                map.put("CHECKX", DataContext.getInstance().getCheckX());
            }
            if (DataContext.getInstance().getCheckY() == null) {
                map.put("CHECKY", "");
            } else {
                map.put("CHECKY", DataContext.getInstance().getCheckY());
            }
            return map;
        }

        @Override
        protected String setTrancode() {
            // The trancode is not fixed here; it is read from ChannelContext each time, so this
            // request class serves whichever channel is current there.
            return ChannelContext.getInstance().getTrancode();
        }
    }
}
