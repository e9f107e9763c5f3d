/*
 * Submits a withdrawal from an agent account with a password and amount to the
 * agent/agentWithdraw? transaction. deposit queues a DepositTask, which builds a DepositProc and
 * passes its response to ZftUtils.dealResp. The listener then gets the response map, a failure
 * code and message, or exception text.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IDepositBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DepositBizImpl implements IDepositBiz {
    @Override
    public void deposit(String id, String pwd, String amount, OnDepositListenner listenner) {
        // The password travels as a plain field in the task and the request; nothing here
        // transforms it.
        ThreadHelper.getCashedUtil().execute(new DepositTask(id,pwd,amount,listenner));
    }

    private class DepositProc extends BaseProtocalV2Ryfzs{
        private String id;
        private String pwd;
        private String amount;

        public DepositProc(String id, String pwd, String amount) {
            this.id = id;
            this.pwd = pwd;
            this.amount = amount;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID",id);
            map.put("PASSWORD",pwd);
            map.put("PAYAMT",amount);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "agent/agentWithdraw?";
        }
    }

    private class DepositTask implements Runnable {
        private String id;
        private String pwd;
        private String amount;
        private OnDepositListenner listenner;

        public DepositTask(String id, String pwd, String amount, OnDepositListenner listenner) {
            this.id = id;
            this.pwd = pwd;
            this.amount = amount;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new DepositProc(id,pwd,amount).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // Only the response map is passed on, the same shape as the account balance
                    // callbacks.
                    listenner.depositSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.depositFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.depositException(exception);
                }
            });
        }
    }
}
