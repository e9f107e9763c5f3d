/*
 * Loads the helper home data for the stored agent id. The task runs on the executor from
 * ThreadHelper.getCashedUtil() and passes the response to ZftUtils.dealResp, which picks the
 * callback. On success the listener gets the response as a map; on failure it gets only the
 * message, because the code is dropped; on exception it gets the exception text.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IGetHelperHomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetHelperHomeBizImpl implements IGetHelperHomeBiz{

    @Override
    public void getHelperHome(OnGetHelperHomeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetHelperHomeTask(listenner));
    }

    private class GetHelperHomeTask implements Runnable{

        private OnGetHelperHomeListenner listenner;

        public GetHelperHomeTask(com.ms.smart.ryfzs.viewinterface.IGetHelperHomeBiz.OnGetHelperHomeListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetHelperHomeProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onGetHelperHomeSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    // The response code is not forwarded, so listeners see only the message.
                    listenner.onGetHelperHomeFail(msg);
                }

                @Override
                public void onException(String exception) {
                    listenner.onGetHelperHomeException(exception);
                }
            });
        }
    }

    /**
     * Single-object request: it overrides no list keys, only the path and one field.
     */
    private class GetHelperHomeProc extends BaseProtocalV2Ryfzs{


        @Override
        protected String setTrancode() {
            return "agent/agentHelperHomeQuery";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // Unlike GetAccountProc, AGENTID is put here unconditionally, whatever value is
            // stored.
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            return map;
        }
    }
}
