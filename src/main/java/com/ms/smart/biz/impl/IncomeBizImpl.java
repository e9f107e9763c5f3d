/*
 * Fetches the user's income data from the server with the getUsrSplitFeeInfo transaction code.
 * getIncome and refreshIncome both queue a task on ThreadHelper's executor. Each task sends the
 * same IncomeProc request and passes the RespBean to ZftUtils.dealResp; the two differ only in
 * which listener gets the outcome. Success delivers the response map, failure delivers the code
 * and message, and an exception delivers its message. IncomeProc reads the phone number from
 * SharedPrefsUtil at the moment the request map is built.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IIncomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class IncomeBizImpl implements IIncomeBiz {


    @Override
    public void getIncome(OnIncomeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new IncomeTask(listenner));
    }

    @Override
    public void refreshIncome(OnRefreshIncomeListener listener) {
        // Sends the same request as getIncome, but the outcome goes to the OnRefreshIncomeListener
        // callbacks instead of the OnIncomeListenner ones.
        ThreadHelper.getCashedUtil().execute(new RefreshIncomeTask(listener));
    }


    /***********************************************************************************************
     *
     * 具体执行顺序
     * 获取我的收益
     *
     ***********************************************************************************************/
    private class IncomeTask implements Runnable {

        private OnIncomeListenner listenner;

        public IncomeTask(OnIncomeListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // executeRequest is called inside the queued task rather than in getIncome, and
            // dealResp then picks which of the three callbacks below receives the response.
            RespBean bean = new IncomeProc().executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onIncomeSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onIncomeFail(code, msg);
                }

                @Override
                public void onException(String message) {
                    listenner.onIncomeException(message);
                }
            });
        }
    }



    private class RefreshIncomeTask implements Runnable {


        private OnRefreshIncomeListener listenner;

        public RefreshIncomeTask(OnRefreshIncomeListener listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            RespBean bean = new IncomeProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onRefreshIncomeSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onRefreshIncomeFail(code, msg);
                }

                @Override
                public void onException(String message) {
                    listenner.onRefreshIncomeException(message);
                }
            });




        }
    }
    /***********************************************************************************************
     *
     * 请求协议,获取我的收益
     *
     ***********************************************************************************************/
    private class IncomeProc extends BaseProtocalV2 {


        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // mTranCode is inherited from BaseProtocalV2, and the LinkedHashMap keeps insertion
            // order, so TRANCODE is placed before PHONENUMBER.
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;

        }

        @Override
        protected String setTrancode() {
            // Transaction code that identifies the income query to the server; refreshIncome uses
            // it too because it builds the same IncomeProc.
            return "getUsrSplitFeeInfo";
        }


    }




}
