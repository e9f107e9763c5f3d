/*
 * Fetches the user agreement address in the background and passes it to a listener.
 * getUserAgreementUrl queues a GetUserAgreementTask on the shared cached executor. The task runs
 * GetUserAgreementProc synchronously and sends the RespBean through ZftUtils.dealResp to the
 * success, failure or exception callbacks.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUserAgreementBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 获取用户协议地址
 */

public class UserAgreementBizImpl implements IUserAgreementBiz {
    private static final String TAG = "UserAgreementBizImpl";

    @Override
    public void getUserAgreementUrl(final OnUserAgreementListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetUserAgreementTask(listener));
    }

    private class GetUserAgreementTask implements Runnable {
        private OnUserAgreementListener listener;

        public GetUserAgreementTask(OnUserAgreementListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean resp = new GetUserAgreementProc().executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    Map<String, String> map = resp.getMap();
                    // A reply without a URL entry gives null, which reaches onUserAgreementSuccess
                    // unchanged.
                    String url = map.get("URL");
                    listener.onUserAgreementSuccess(url);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onUserAgreementFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onUserAgreementException(excpInfo);
                }
            });

        }
    }

    private class GetUserAgreementProc extends BaseProtocalV2 {
        @Override
        protected String setTrancode() {
            return "getUserAgreementUrl";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // The request adds no fields at all, not even TRANCODE; its only identifier is the
            // code returned by setTrancode.
            return new LinkedHashMap<>();
        }
    }
}
