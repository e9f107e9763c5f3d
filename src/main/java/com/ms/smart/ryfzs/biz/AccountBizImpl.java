/*
 * Fetches an agent's account record and reports it to a listener. getBalance and refreshBalance
 * each queue a Runnable on ThreadHelper's executor. Both runnables build the same AccountProc
 * request with the given id and pass its response to ZftUtils.dealResp. The only difference is
 * which listener interface receives the success map, the failure code and message, or the
 * exception text.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IAccountBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccountBizImpl implements IAccountBiz {

    @Override
    public void getBalance(final String id, final OnAccountListenner listenner) {
        // The request runs inside AccountTask on ThreadHelper's executor, not in this method.
        ThreadHelper.getCashedUtil().execute(new AccountTask(id, listenner));
    }

    @Override
    public void refreshBalance(String id, final OnAccountRefreshListener listenner) {
        // Sends exactly the same request as getBalance; only the refresh listener callbacks
        // differ, so a change to the request must be made once in AccountProc.
        ThreadHelper.getCashedUtil().execute(new RefreshTask(id, listenner));

    }

    /**
     * Request shared by both tasks: one AGENTID field posted to the agent/getAgentAccount?
     * transaction.
     */
    private class AccountProc extends BaseProtocalV2Ryfzs{
        private String id;

        public AccountProc(String id) {
            this.id = id;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("AGENTID",id);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "agent/getAgentAccount?";
        }
    }

    private class AccountTask implements Runnable {
        private String id;
        private OnAccountListenner listenner;

        public AccountTask(String id, OnAccountListenner listenner) {
            this.id = id;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AccountProc(id).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onAccountSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onAccountFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.onAccountException(exception);
                }
            });
        }
    }

    private class RefreshTask implements Runnable {
        private String id;
        private OnAccountRefreshListener listenner;

        public RefreshTask(String id, OnAccountRefreshListener listenner) {
            this.id = id;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AccountProc(id).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onAccountRefreshSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onAccountRefreshFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listenner.onAccountRefreshException(exception);
                }
            });
        }
    }
}
