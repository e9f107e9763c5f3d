/*
 * Runs the obtainEnterPrise transaction for the stored phone number and reports through the same
 * OnGetFlowListener callbacks that AuthFlowBizImpl uses, so a caller holding an IGetFlowBiz sends
 * a different request depending on which implementation it was given. getFlow queues an
 * AuthenticationTask; the task executes an AuthenticationProc and routes the response through
 * ZftUtils.dealResp to the listener.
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

public class AuthenticationBizImpl implements IGetFlowBiz {

    @Override
    public void getFlow(OnGetFlowListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthenticationTask(listener));
    }

    private class AuthenticationTask implements Runnable {
        private OnGetFlowListener listenner;

        public AuthenticationTask(OnGetFlowListener listenner) {
            this.listenner = listenner;
        }


        @Override
        public void run() {
            // Waits on the pool thread for the server response before dispatching.
            RespBean respBean = new AuthenticationProc().executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onGetFlowSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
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
     * Only the transaction code differs from AuthFlowProc; the field map is built the same way.
     */
    private class AuthenticationProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {

            return "obtainEnterPrise";
        }
    }

}
