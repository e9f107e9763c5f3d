/*
 * Requests the getFaceRealNameUrl transaction for the stored phone number, although the class
 * implements IFeeBiz and its methods carry fee names. getFee queues a FeeTask; the task runs a
 * FeeProc request and routes the response through ZftUtils.dealResp so that the success map, the
 * failure code and message, or the exception text reach the OnFeeListenner.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IFeeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthZfbBizImpl implements IFeeBiz {

    @Override
    public void getFee(OnFeeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new FeeTask(listenner));
    }

    private class FeeTask implements Runnable {
        private OnFeeListenner listenner;

        public FeeTask(OnFeeListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // The request runs synchronously here; the listener hears nothing until it returns.
            RespBean respBean = new FeeProc().executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onFeeSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onFeeFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onFeeException(excpInfo);
                }
            });
        }
    }

    /**
     * Carries only the transaction code and phone number; the response data is whatever the server
     * puts in the map.
     */
    private class FeeProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getFaceRealNameUrl";
        }
    }

}
