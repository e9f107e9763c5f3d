/*
 * Handles two withdrawal requests for income: the withdrawal itself and a check made before it.
 * IncomeCash and withdrawCheck each queue a task on ThreadHelper's executor. Each task builds its
 * protocol object, runs executeRequest and passes the RespBean to ZftUtils.dealResp. Both tasks
 * send a failure and an exception to the same fail callback with only a message text, so the
 * listener cannot tell a server rejection from an exception. TakeCashProc sends getWithdrawFeeInfo
 * with phone, amount, mode and app name, while WithDrawCheckProc sends withdrawCheck with only the
 * pay type.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IIncomeCashBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class IncomeCashBizImpl implements IIncomeCashBiz {


    @Override
    public void IncomeCash(String amount, String mode, OnTakeCashListenner listenner) {
        // amount and mode are passed on as strings without any checks here; they become PAYAMT and
        // PAYTYPE in the request.
        ThreadHelper.getCashedUtil().execute(new TakeCashTask(amount, mode, listenner));
    }

    @Override
    public void withdrawCheck(String type, OnWithDrawCheckListener listener) {
        ThreadHelper.getCashedUtil().execute(new WithDrawCheckTask(type,listener));
    }


    /***********************************************************************************************
     *
     * 具体执行顺序
     * 提现
     *
     ***********************************************************************************************/
    private class TakeCashTask implements Runnable {

        private String amount;
        private String mode;
        private OnTakeCashListenner listenner;

        public TakeCashTask(String amount, String mode, OnTakeCashListenner listenner) {
            this.amount = amount;
            this.mode = mode;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            RespBean bean = new TakeCashProc(amount, mode).executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onTakeCashSuccess(bean);
                }

                @Override
                public void onFail(String code, String msg) {
                    // The server code is dropped; only msg reaches the listener.
                    listenner.onTakeCashFail(msg);
                }

                @Override
                public void onException(String message) {
                    // An exception message goes to the same callback as a server failure.
                    listenner.onTakeCashFail(message);
                }
            });
        }

    }



     /***********************************************************************************************
     *
     * 执行类,提现校验
     *
     ***********************************************************************************************/
    private class WithDrawCheckTask implements Runnable {




        private String type;
        private OnWithDrawCheckListener listenner;

        public WithDrawCheckTask(String type, OnWithDrawCheckListener listener) {
            this.type = type;
            this.listenner = listener;
        }

        @Override
        public void run() {

            RespBean bean = new WithDrawCheckProc(type).executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onWithDrawCheckSuccess(bean);
                }

                @Override
                public void onFail(String code, String msg) {
                    // As in the withdrawal task, the code is dropped, and failures and exceptions
                    // share one callback.
                    listenner.onWithDrawCheckFail(msg);
                }

                @Override
                public void onException(String message) {
                    listenner.onWithDrawCheckFail(message);
                }
            });

        }
    }

    private class WithDrawCheckProc extends BaseProtocalV2 {

        private String type;

        public WithDrawCheckProc(String type) {
            this.type = type;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Only PAYTYPE is put here; unlike TakeCashProc, this map adds no TRANCODE or
            // PHONENUMBER entry.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("PAYTYPE", type );
            return map;
        }

        @Override
        protected String setTrancode() {
            // Transaction code for the check request; the withdrawal itself is sent under
            // getWithdrawFeeInfo.
            return "withdrawCheck";
        }
    }


    /***********************************************************************************************
     *
     * 请求协议类,收益结算
     *
     ***********************************************************************************************/
    private class TakeCashProc extends BaseProtocalV2 {

        private String amount;
        private String mode;

        public TakeCashProc(String amount, String mode) {

            this.amount = amount;
            this.mode = mode;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // The insertion order of the LinkedHashMap fixes the field order: TRANCODE,
            // PHONENUMBER, PAYAMT, PAYTYPE, APPNAME.
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("PAYAMT", amount);
            map.put("PAYTYPE", mode);
            // APPNAME comes from the checkVerName string resource, so it follows the app's
            // resources and not any argument.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getWithdrawFeeInfo";
        }
    }


}
