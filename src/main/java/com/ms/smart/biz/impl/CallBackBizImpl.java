/*
 * Sends callback parameters and their signature to the server under the transaction code
 * "aliCallBack". getCallBack queues a CallBackTask on a pooled worker thread. The task runs a
 * CallBackProc request, and ZftUtils.dealResp routes the response to the listener's success, fail
 * or exception method. On success the listener receives the raw response map.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICallBackBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallBackBizImpl implements ICallBackBiz {

    @Override
    public void getCallBack(String params, String sign, OnCallBackListenner listenner) {

        // Returns at once; the outcome reaches the listener only through the queued task.
        ThreadHelper.getCashedUtil().execute(
                new CallBackTask(params,sign,listenner));
    }

    private class CallBackTask implements Runnable {

        private OnCallBackListenner listenner;
        private String params;
        private String sign;

        public CallBackTask(String params,String sign, OnCallBackListenner listenner) {
            super();
            this.listenner = listenner;
            this.params=params;
            this.sign=sign;

        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new CallBackProc(params,sign).executeRequest(),
                    new ProcHelper() {
                        @Override
                        public void onSuccess(RespBean resp) {
                            // The listener gets the whole response map rather than a parsed
                            // object, so reading its fields is left to the caller.
                            listenner.onCallBackSuccess(resp.getMap());
                        }

                        @Override
                        public void onFail(String respCode, String respMsg) {
                            listenner.onCallBackFail(respCode, respMsg);
                        }

                        @Override
                        public void onException(String excpText) {
                            listenner.onCallBackException(excpText);
                        }
                    });
        }

    }

    private class CallBackProc extends BaseProtocalV2 {
        private String params;
        private String sign;

        public CallBackProc(String params,String sign) {
            super();
            this.params = params;
            this.sign=sign;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            // The phone number is read from shared preferences when the request is built on the
            // worker thread.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // Null and empty params are both sent as an empty string, so the PARAMS entry is never
            // null.
            if (TextUtils.isEmpty(params))
                map.put("PARAMS", "");
            else
                map.put("PARAMS", params);
            // The signature follows the same rule: null or empty becomes an empty string.
            if (TextUtils.isEmpty(sign))
                map.put("SIGN", "");
            else
                map.put("SIGN", sign);



            return map;
        }

        @Override
        protected String setTrancode() {
            return "aliCallBack";
        }

    }

}
