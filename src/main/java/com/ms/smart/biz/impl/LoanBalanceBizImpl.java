/*
 * Loads the user's loan records as a list and stores the total loan amount. getLoanBalance queues
 * a LoanBalanceTask, which runs a GETLOANRECORD list request on the executor thread. It then posts
 * a runnable through UIUtils.postTaskSafely that checks the result itself instead of using
 * ZftUtils.dealResp. Response code "00" with no exception info counts as success: the total is
 * saved into DataContext first, and the list then goes to the listener.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.ILoanBalanceBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoanBalanceBizImpl implements ILoanBalanceBiz {
    @Override
    public void getLoanBalance(OnLoanBalanceListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new LoanBalanceTask(listenner));
    }

    /**
     * LOANATOTALMOUNT is divided by 100 before it is stored, so "12345" becomes 123.45. A null or
     * empty value stores 0.0, and text that is not a number makes Double.parseDouble throw
     * NumberFormatException.
     */
    private void saveLoanSum(RespListBean bean) {
        String loanTotal = bean.getMap().get("LOANATOTALMOUNT");
        if(TextUtils.isEmpty(loanTotal)){
            DataContext.getInstance().setLoanSum(0.0);
        }else{
            double loanSum = Double.parseDouble(loanTotal) / 100d;
            DataContext.getInstance().setLoanSum(loanSum);
        }
    }

    private class LoanBalanceTask implements Runnable {


        private OnLoanBalanceListenner listenner;

        public LoanBalanceTask(OnLoanBalanceListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            final RespListBean bean = new LoanBalanceProtocal().executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {

                    String excpInfo = bean.getExcpInfo();

                    // A non-null exception message takes precedence over the response code; both
                    // failure paths give the listener only a message string.
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")) {
                            // Saving first means DataContext already holds the new total when
                            // onLoanBalanceSuccess runs.
                            saveLoanSum(bean);
                            listenner.onLoanBalanceSuccess(bean.getList());
                        } else {
                            listenner.onLoanBalanceFail(bean.getRespMsg());
                        }
                    } else {
                        listenner.onLoanBalanceFail(excpInfo);
                    }

                }
            });
        }
    }


    /**
     * 请求TRANCODE = GETLOANRECORD 协议
     */
    private class LoanBalanceProtocal extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            return map;
        }


        @Override
        protected String[] initRespKeyArr() {
            // The two key arrays come from ListExtraKeys and ListKeys and are returned unchanged
            // to the list protocol base class.
            return ListExtraKeys.GET_LOAN_BALANCE;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_LOAN_RECORDS;
        }

        @Override
        protected String setTrancode() {
            return "GETLOANRECORD";
        }
    }
}
