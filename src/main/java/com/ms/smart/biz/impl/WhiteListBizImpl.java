/*
 * Asks the server to verify the current user under the loanUserVerify transaction and returns the
 * reply fields to a listener. getWhiteList queues a WhiteListTask, which runs FeeProc
 * synchronously and sends the RespBean through ZftUtils.dealResp. On success the whole map is
 * forwarded, on failure the code and message, and otherwise the exception text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IWhiteListBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 检查白名单
 */

public class WhiteListBizImpl implements IWhiteListBiz {

    @Override
    public void getWhiteList(OnWhiteListListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new WhiteListTask(listenner));
    }

    /**
     * 外部调用：开始执行检查白名单的任务
     */
    private class WhiteListTask implements Runnable {
        private OnWhiteListListenner listenner;

        public WhiteListTask(OnWhiteListListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // FeeProc sends loanUserVerify for the phone number in saved preferences at the time
            // the task runs.
            RespBean resp = new FeeProc().executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // The whole reply map is handed over; no field is checked here.
                    listenner.onWhiteListSuccess(resp.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // The response code goes along with the message, so the listener can react to
                    // specific rejection codes.
                    listenner.onWhiteListFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onWhiteListException(excpInfo);
                }
            });
        }
    }

    private class FeeProc extends BaseProtocalV2 {

        @Override
        protected String setTrancode() {
            return "loanUserVerify";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // VERSIONCHECK is always sent as the constant "1".
            map.put("VERSIONCHECK", "1");
            return map;
        }
    }
}
