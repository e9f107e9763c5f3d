/*
 * Runs device transactions on a background thread. deal sends a request whose transaction code
 * comes from ChannelContext, and swipeBalance sends transaction "199007". DealTask switches the
 * request to the deal client before executing it and posts the outcome through
 * UIUtils.postTaskSafely. BalanceTask instead routes its response through ZftUtils.dealResp. Both
 * request classes return an empty map from getSpecalMap.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IDealBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class DealBizImpl implements IDealBiz {

    private static final String TAG = "DealBizImpl";

    @Override
    public void deal(String trancode, OnDealListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new DealTask(trancode,listenner));
    }

    @Override
    public void swipeBalance(OnBalanceListener listener) {
        ThreadHelper.getCashedUtil().execute(new BalanceTask(listener));

    }

    /**
     * Balance task: the request runs on the worker thread, and its outcome reaches the listener
     * only through the ProcHelper callbacks.
     */
    private class BalanceTask implements Runnable{
        private OnBalanceListener listener;

        public BalanceTask(OnBalanceListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ProcHelper helper = new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // Reads the "BALINF" entry from the response map; Map.get yields null when the
                    // key is absent, and that null is passed on unchanged.
                    Map<String, String> map = bean.getMap();
                    String balInf = map.get("BALINF");
                    listener.onBalanceSuccess(balInf);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                   // Both failure paths collapse into onBalanceFail. The response code is dropped,
                   // so the listener sees only the message or the exception text.
                   listener.onBalanceFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onBalanceFail(excpInfo);
                }
            };

            RespBean orignalBean = new BalanceProc().executeRequest();
            ZftUtils.dealResp(orignalBean, helper);

        }
    }

    private class BalanceProc extends BaseProtocalV2 {

        private String mCTXNAT;

        @Override
        protected Map<String, String> getSpecalMap() {

            SimpleDateFormat sdf = new SimpleDateFormat("hhmmss");
            SimpleDateFormat sdf1 = new SimpleDateFormat("MMdd");
            Date date = new Date();
            String time = sdf.format(date);
            String data = sdf1.format(date);
            if (mTranCode.length() % 2 != 0) {
            } else {
            }
            Map<String, String> datamap = new LinkedHashMap<>();


            return datamap;
        }

        @Override
        protected String setTrancode() {
            // Fixed transaction code for this request, unlike DealProc, which reads its code from
            // ChannelContext.
            return "199007";
        }
    }


    private class DealTask implements Runnable{

        private String trancode;
        private OnDealListenner listenner;

        public DealTask(String trancode, OnDealListenner listenner) {
            this.trancode = trancode;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            final DealProc dealProc = new DealProc(trancode);
            // switchDealClient is called before executeRequest, so whatever client it selects is
            // in place when the request is sent.
            dealProc.switchDealClient();
            final RespBean bean = dealProc.executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // Same order of checks as elsewhere: exception text first, then "00" as
                    // success. Success passes only the LOGNO value from the response map to the
                    // listener.
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null) {
                        String respCode = bean.getRespCode();
                        if (respCode.equals("00")) {
                            listenner.onDealSuccess(bean.getMap().get("LOGNO"));
                            String TERMID = bean.getMap().get("TERMID");
                            String MERCID = bean.getMap().get("MERCID");
                            String MERNAM = bean.getMap().get("MERNAM");
                            String OPER = bean.getMap().get("OPER");
                            String ISSNAM = bean.getMap().get("ISSNAM");
                            String CRDNOFORIMG = bean.getMap().get("CRDNOFORIMG");
                            String TXNTYP = bean.getMap().get("TXNTYP");
                            String CRDEND = bean.getMap().get("CRDEND");
                            String BATLOGNO = bean.getMap().get("BATLOGNO");
                            String CSEQNO = bean.getMap().get("CSEQNO");
                            String AUTCOD = bean.getMap().get("AUTCOD");
                            String SYSDAT = bean.getMap().get("SYSDAT");
                            String TXNAMTFORIMG = bean.getMap().get("TXNAMTFORIMG");

                        } else {
                            listenner.onDealFail(respCode,bean.getRespMsg());
                        }
                    } else {
                        // On exception onDealFail receives an empty code. That is the only way a
                        // listener can tell it apart from a server failure, which carries a real
                        // response code.
                        listenner.onDealFail("", excpInfo);
                    }
                }
            });

        }
    }

    /**
     * Request object for deal. Its transaction code is whatever the ChannelContext singleton holds
     * at the moment setTrancode is called.
     */
    private class DealProc extends BaseProtocalV2 {
        private String trancode;
        private String mCTXNAT;

        public DealProc(String trancode) {
            this.trancode = trancode;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Returns an empty map, so this request adds no fields of its own.
            Map<String, String> datamap = new LinkedHashMap<>();
            return datamap;
        }

        @Override
        protected String setTrancode() {

            return ChannelContext.getInstance().getTrancode();
        }


    }
}
