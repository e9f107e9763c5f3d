/*
 * Sends the getGeneralizerShareLink request for the stored phone number and delivers the response
 * map to one of two listener types. getIncome and refreshIncome each queue a task on the cached
 * executor. Both tasks run the same FindProc request and route the RespBean through
 * ZftUtils.dealResp. They differ only in which listener methods receive the map, the code and
 * message, or the exception text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBizImpl implements IIncomeBiz {

    @Override
    public void getIncome(OnIncomeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new FindTask(listenner));
    }

    @Override
    public void refreshIncome(OnRefreshIncomeListener listener) {
        ThreadHelper.getCashedUtil().execute(new RefreshIncomeTask(listener));
    }

    private class RefreshIncomeTask implements Runnable {
        private OnRefreshIncomeListener listenner;

        public RefreshIncomeTask(OnRefreshIncomeListener listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // A fresh FindProc is built on each run, so the phone number and app name are read
            // anew for every refresh.
            final RespBean bean = new FindProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onRefreshIncomeSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // Failure passes both the code and the message, so the listener can branch on
                    // the code.
                    listenner.onRefreshIncomeFail(code, message);
                }

                @Override
                public void onException(String info) {
                    listenner.onRefreshIncomeException(info);
                }
            });
        }
    }

    private class FindTask implements Runnable {
        private OnIncomeListenner listenner;

        public FindTask(OnIncomeListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            final RespBean bean = new FindProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onIncomeSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    listenner.onIncomeFail(code, message);
                }

                @Override
                public void onException(String info) {
                    listenner.onIncomeException(info);
                }
            });
        }
    }

    private class FindProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // APPNAME comes from the checkVerName string resource, not from anything the caller
            // passes.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            // The phone number is read from SharedPrefsUtil when the map is built; neither
            // getIncome nor refreshIncome takes it as an argument.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getGeneralizerShareLink";
        }
    }
}
