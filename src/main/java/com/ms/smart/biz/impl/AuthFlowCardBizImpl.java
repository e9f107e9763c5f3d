/*
 * Submits the credit card number and its bound phone number held in the AuthContext singleton for
 * checking. authTextSubmit queues an AuthTextTask; the task runs an AuthTextProc request and
 * passes the response through ZftUtils.dealResp to a ProcHelper that forwards each outcome to the
 * OnAuthTextListener. The card values are read from AuthContext when the map is built rather than
 * passed in, so they should be filled before the call.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuthFlowCardBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthFlowCardBizImpl implements IAuthFlowCardBiz {


    @Override
    public void authTextSubmit(OnAuthTextListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthTextTask(listener));
    }

    private class AuthTextTask implements Runnable {
        private OnAuthTextListener listener;

        public AuthTextTask(OnAuthTextListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Blocks this pool thread until the response is back.
            RespBean submit = new AuthTextProc().executeRequest();
            ZftUtils.dealResp(submit, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listener.onAuthTextSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // The failure code is discarded; only the message is passed on.
                    listener.onAuthTextFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onAuthTextException(excpInfo);
                }
            });
        }
    }

    private class AuthTextProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // A null card or phone is sent as an empty string rather than omitted, so both keys
            // are always present in the request.
            if (null == AuthContext.getInstance().getBlueCard()) {
                map.put("CREDITCARD", "");
            } else {
                map.put("CREDITCARD", AuthContext.getInstance().getBlueCard());
            }
            if (null == AuthContext.getInstance().getBindPhone()) {
                map.put("CREDITPHONE", "");
            } else {
                map.put("CREDITPHONE", AuthContext.getInstance().getBindPhone());
            }
            return map;
        }

        @Override
        protected String setTrancode() {
            return "checkCreditCard";
        }
    }
}
