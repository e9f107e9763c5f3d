/*
 * Submits a loan application and, when it is accepted, refreshes the loan and swipe totals held in
 * DataContext. loan queues a LoanTask on ThreadHelper's executor. The task sends an APPLYLOAN
 * request and checks the response itself, as LoanBalanceBizImpl does, instead of using
 * ZftUtils.dealResp. On response code "00" it first calls refreshLoanLimit on the same worker
 * thread, which sends GETTOTALAMT, stores TOTALTXNAMT and TOTALLOANAMOUNT and posts a
 * LoanRefreshEvent to EventBus. Only after that does it post loanSuccess through
 * UIUtils.postTaskSafely; any other outcome posts loanFail with a message.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ILoanBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.loan.LoanRefreshEvent;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoanBizImpl implements ILoanBiz {

    private static final String TAG = "LoanBizImpl";

    @Override
    public void loan(String loanAmount, OnLoanListener listener) {
        ThreadHelper.getCashedUtil().execute(new LoanTask(loanAmount,listener));

    }

    private class LoanTask implements Runnable {

        private String loanAmount;
        private OnLoanListener listener;

        public LoanTask(String loanAmount, OnLoanListener listener) {
            this.loanAmount = loanAmount;
            this.listener = listener;
        }

        @Override
        public void run() {
            final RespBean bean = new LoanProc(loanAmount).executeRequest();

            String excpInfo = bean.getExcpInfo();

            // A non-null exception message takes precedence over the response code.
            if (excpInfo == null) {
                // Only code "00" counts as success. Because refreshLoanLimit runs before
                // loanSuccess is posted, DataContext already holds the updated totals when the
                // listener is told.
                if (bean.getRespCode().equals("00")) {
                    //申请成功，先在当前子线程刷新贷款额度
                    refreshLoanLimit();

                    //再回到主线程通知申请成功
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            listener.loanSuccess();
                        }
                    });

                } else {
                    UIUtils.postTaskSafely(new Runnable() {
                        @Override
                        public void run() {
                            listener.loanFail(bean.getRespMsg());
                        }
                    });
                }
            } else {
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        // excpInfo is an effectively final local, which lets the anonymous
                        // runnable capture it.
                        listener.loanFail(excpInfo);
                    }
                });
            }
        }
    }

    /**
     * 刷新可贷款总额
     */
    private void refreshLoanLimit() {

        //在子线程执行
        RespBean bean = new LoanQueryProc().executeRequest();

        // A refresh that fails or throws is only logged: DataContext keeps its old values, no
        // event is posted, and the loan is still reported as successful.
        if (bean.getExcpInfo() == null) {
            if (bean.getRespCode().equals("00")) {

                Map<String, String> map = bean.getMap();

                //刷卡总额
                String totalTxnAmt = map.get("TOTALTXNAMT");
                // The totals are stored as the raw strings from the response, with no conversion
                // or null check here.
                DataContext.getInstance().setSwipeSum(totalTxnAmt);


                //贷款总额
                String totalLoanAmount = map.get("TOTALLOANAMOUNT");
                DataContext.getInstance().setLoanLimit(totalLoanAmount);

                //通知贷款信息已刷新
                EventBus.getDefault().post(new LoanRefreshEvent());

            } else {
                Logger.d(TAG,"更新贷款额度失败");
            }
        } else {
            Logger.d(TAG,"更新贷款额度异常");
        }
    }


    private class LoanProc extends BaseProtocalV2 {

        /**
         * 贷款额度
         */
        private String loanaMount;


        public LoanProc(String loanaMount) {
            // The amount string is sent unchanged as LOANAMOUNT.
            this.loanaMount = loanaMount;
        }

        @Override
        protected Map<String, String> getSpecalMap() {

            // LinkedHashMap keeps the field order TRANCODE, PHONENUMBER, LOANAMOUNT, even though
            // the variable is declared as a HashMap.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("LOANAMOUNT", loanaMount);
            return map;

        }


        @Override
        protected String setTrancode() {
            return "APPLYLOAN";
        }
    }

    /**
     * 查询贷款限额的请求协议类
     */
    private class LoanQueryProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            return map;
        }

        @Override
        protected String setTrancode() {
            return "GETTOTALAMT";
        }
    }
}
