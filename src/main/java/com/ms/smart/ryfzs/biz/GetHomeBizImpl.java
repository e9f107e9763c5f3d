/*
 * Fetches the agent's account data with one request, GetAccountProc, shared by an initial get and
 * a refresh. Each entry point runs its task on the executor from ThreadHelper.getCashedUtil() and
 * hands the response to ZftUtils.dealResp, which picks the success, fail or exception callback.
 * The get path keeps server failures and exceptions apart on its listener. The refresh path
 * reports both through onRefreshAccountFail with only a message string.
 */
package com.ms.smart.ryfzs.biz;

import android.text.TextUtils;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IGetHomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetHomeBizImpl implements IGetHomeBiz{

    @Override
    public void getAccount(OnGetAccountListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetAccountTask(listenner));
    }

    @Override
    public void refreshAccount(OnRefreshAccountListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new RefreshAccountTask(listenner));
    }

    private class RefreshAccountTask implements Runnable{

        private OnRefreshAccountListenner listenner;

        public RefreshAccountTask(OnRefreshAccountListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetAccountProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onRefreshAccountSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    // The response code is dropped; only the message reaches the listener.
                    listenner.onRefreshAccountFail(msg);
                }

                @Override
                public void onException(String exception) {
                    // Exceptions go to the same fail callback as server errors, so a refresh
                    // listener cannot tell the two apart except by the text.
                    listenner.onRefreshAccountFail(exception);
                }
            });
        }
    }

    private class GetAccountTask implements Runnable{

        private OnGetAccountListenner listenner;

        public GetAccountTask(OnGetAccountListenner listenner1) {
            this.listenner = listenner1;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetAccountProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onGetAccountSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onGetAccountFail(msg);
                }

                @Override
                public void onException(String exception) {
                    listenner.onGetAccountException(exception);

                }
            });
        }
    }

    /**
     * Request shared by both tasks; it is a single-object request, so results are read with
     * bean.getMap().
     */
    private class GetAccountProc extends BaseProtocalV2Ryfzs{
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // The agent id field is sent only when a non-empty id is stored; with none stored, the
            // map stays empty and the request carries no extra fields.
            if (!TextUtils.isEmpty(SharedPrefsUtil.Companion.getInstance().getAgentId())) {
                map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            }
            return map;
        }

        @Override
        protected String setTrancode() {
            return "agent/getAgentAccount?";
        }
    }
}
