/*
 * Fetches holder equity info and partner info over the network without blocking the caller. Each
 * public method wraps a transaction code, and optionally a URL, in a ModelTask and hands it to the
 * executor from ThreadHelper.getCashedUtil(). The task builds a ModelProc request, runs it, and
 * routes the RespBean through ZftUtils.dealResp to the caller's DataSuccess. Results arrive only
 * through that callback, since neither public method returns anything.
 */
package com.ms.smart.model;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.contract.QueryHolderContract;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 股东查询
 */
public class QueryHolderModel implements QueryHolderContract.MyModel {

    @Override
    public void getHolderData(QueryHolderContract.DataSuccess dataSuccess) {
        // A null URL makes ModelProc.initUrl fall back to the base class's default endpoint.
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "queryStockholderEquityInfo", null));
    }

    @Override
    public void getPartnerData(QueryHolderContract.DataSuccess dataSuccess) {
        String url = "http://partner.example:6000/agent/getPartnerInfo";
        // Passing an explicit URL overrides the default endpoint, and the transaction code here
        // carries a path segment.
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "agent/getPartnerInfo",
                url));
    }

    /**
     * Carries the callback, transaction code and URL into the executor, so the request runs inside
     * run() rather than on the thread that asked for it.
     */
    private static class ModelTask implements Runnable{

        private final QueryHolderContract.DataSuccess mDataSuccess;
        private final String tranCode;
        private final String url;

        public ModelTask(QueryHolderContract.DataSuccess dataSuccess, String tran, String url) {
            mDataSuccess = dataSuccess;
            tranCode = tran;
            this.url = url;
        }

        @Override
        public void run() {
            // A fresh ModelProc is built for each run, so tasks share no request state.
            RespBean bean = new ModelProc(tranCode, url).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    mDataSuccess.onSuccess(respBean.getMap(), respBean.getRespMsg());
                }

                @Override
                public void onFail(String s, String s1) {
                    // Only the second string is forwarded and the first is dropped, so the
                    // callback sees a single message.
                    mDataSuccess.onFail(s1);
                }

                @Override
                public void onException(String s) {
                    // Exceptions go down the same onFail path as ordinary failures, so DataSuccess
                    // cannot tell the two apart.
                    mDataSuccess.onFail(s);
                }
            });
        }
    }

    private static class ModelProc extends BaseProtocalV2 {
        private final String tranCode;
        private final String url;

        public ModelProc(String tranCode, String url) {
            this.tranCode = tranCode;
            this.url = url;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps the extra fields in insertion order.
            Map<String, String> myMap = new LinkedHashMap<>();
            myMap.put("VERSION", "android");
            return myMap;
        }

        @Override
        protected String setTrancode() {
            return tranCode;
        }

        @Override
        protected String initUrl() {
            // isEmpty treats null and "" alike, so getHolderData's null URL ends up at
            // super.initUrl().
            if (TextUtils.isEmpty(url)) {
                return super.initUrl();
            }
            return url;
        }
    }
}
