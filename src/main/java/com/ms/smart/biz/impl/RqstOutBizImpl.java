/*
 * Sends the userCancle request for the phone number held in SharedPrefsUtil and reports either a
 * bare success or a message to a RqstOutListener. rqstOut queues an rqstOutTask on the cached
 * executor. That task runs rqstOutProc.executeRequest and routes the RespBean through
 * ZftUtils.dealResp.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IRqstOutBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RqstOutBizImpl implements IRqstOutBiz {

    @Override
    public void rqstOut(RqstOutListener listener) {
        ThreadHelper.getCashedUtil().execute(new rqstOutTask(listener));
    }

    private class rqstOutTask implements Runnable {
        private RqstOutListener listener;

        public rqstOutTask(RqstOutListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean bean = new rqstOutProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    // Nothing from the response body is read on success; the listener only learns
                    // that the request went through.
                    listener.onRqstOutSuccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onRqstOutFail(message);
                }

                @Override
                public void onException(String info) {
                    // Exception text goes to the same onRqstOutFail as server failure messages, so
                    // the listener receives both as one kind of failure string.
                    listener.onRqstOutFail(info);
                }
            });
        }
    }

    private class rqstOutProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "userCancle";
        }
    }
}
