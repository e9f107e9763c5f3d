/*
 * Fetches team data on a cached pool thread and returns the raw response map to an
 * OnHlmHomeListenner. getHlmHomeInfo queues HlmHomeTask, which runs HlmHomeProc and lets
 * ZftUtils.dealResp pick the outcome.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IHlmHomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class HlmHomeBizImpl implements IHlmHomeBiz {
    @Override
    public void getHlmHomeInfo(OnHlmHomeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new HlmHomeTask(listenner));
    }

    private class HlmHomeProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            // The request body carries only the transaction code.
            map.put("TRANCODE", mTranCode);
            return  map;
        }

        @Override
        protected String setTrancode() {
            return "getTeamData";
        }
    }
    private class HlmHomeTask implements Runnable{

        private OnHlmHomeListenner listenner;

        public HlmHomeTask(OnHlmHomeListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            RespBean bean = new HlmHomeProc().executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // Success passes the full response map without picking out fields.
                    listenner.onGetHlmHomeSucceed(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onGetHlmHomeFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    // Exceptions are reported through onGetHlmHomeFail as well, so the listener
                    // method alone does not tell a server failure from an exception.
                    listenner.onGetHlmHomeFail(excpInfo);
                }
            });

        }
    }
}
