/*
 * Asks the server for the real-name result of the user whose phone number is stored in
 * SharedPrefsUtil. getFlow queues an AuthFlowTask on the ThreadHelper pool; the task runs an
 * AuthFlowProc request and hands the response to ZftUtils.dealResp, whose ProcHelper callbacks
 * forward the success map, the failure code and message, or the exception text to the
 * OnGetFlowListener. No state is kept between calls.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IGetFlowBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthFlowBizImpl implements IGetFlowBiz {

    @Override
    public void getFlow(OnGetFlowListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthFlowTask(listener));
    }

    private class AuthFlowTask implements Runnable {
        private OnGetFlowListener listenner;

        public AuthFlowTask(OnGetFlowListener listenner) {
            this.listenner = listenner;
        }


        @Override
        public void run() {
            // Blocks the pool thread until the server answers; the listener hears nothing before
            // then.
            RespBean respBean = new AuthFlowProc().executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onGetFlowSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Unlike the face submit, this listener receives both the code and the
                    // message.
                    listenner.onGetFlowFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onGetFlowException(excpInfo);
                }
            });
        }
    }

    /**
     * Sends only the transaction code and the stored phone number; the caller passes no
     * parameters.
     */
    private class AuthFlowProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getRealNameResult";
        }
    }

}
