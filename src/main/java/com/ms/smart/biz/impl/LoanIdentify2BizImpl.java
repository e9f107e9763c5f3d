/*
 * Submits the second page of a loan application. submit queues a SubmitTask on the cached thread
 * pool. The task executes a SubmitProc request and maps the outcome to onSubmitSuccess or
 * onSubmitFail. The request body is built at send time from three sources: the stored phone number
 * in SharedPrefsUtil, the credit-report picture URL in DataContext, and the form answers held by
 * the LoanCreditContext singleton. Earlier pages must fill those contexts before submit is called.
 * Success carries no data back to the caller, and the response map is not read.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ILoanIdentify2Biz;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 贷款申请第二页，提交申请的具体实现
 */
public class LoanIdentify2BizImpl implements ILoanIdentify2Biz {

    @Override
    public void submit(final OnSubmitListener listener) {
        ThreadHelper.getCashedUtil().execute(new SubmitTask(listener));
    }

    private class SubmitTask implements Runnable {
        private OnSubmitListener listener;

        public SubmitTask(OnSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            BaseProtocalV2 submit = new SubmitProc();
            RespBean submitResp = submit.executeRequest();

            // Both a server rejection and an exception reach onSubmitFail with only a message
            // string, so the listener cannot tell them apart.
            ZftUtils.dealResp(submitResp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listener.onSubmitSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onSubmitFail(respMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.onSubmitFail(errMsg);
                }
            });
        }
    }

    private class SubmitProc extends BaseProtocalV2 {
        @Override
        protected String setTrancode() {
            return "loanVerifyApply";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Every field is put whether or not the context holds a value. LinkedHashMap keeps
            // them in this insertion order.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("DEGREE", LoanCreditContext.getInstance().getEduDegree());
            map.put("MARRIAGESTATUS", LoanCreditContext.getInstance().getMarryStatus());
            map.put("FAMILYPHONENUMBER", LoanCreditContext.getInstance().getPhoneParent());
            map.put("FRIENDPHONENUMBER", LoanCreditContext.getInstance().getPhoneFriend());
            // CREDITPIC is the only form field read from DataContext rather than
            // LoanCreditContext, so it depends on whatever step stored the credit URL there.
            map.put("CREDITPIC", DataContext.getInstance().getCreditUrl());
            map.put("CREDITNO", LoanCreditContext.getInstance().getCreditNo());
            map.put("CREDITLIMIT", LoanCreditContext.getInstance().getCreditLimit());
            map.put("SESAMECREDIT", LoanCreditContext.getInstance().getZmPoint());
            map.put("RISKFLAG", LoanCreditContext.getInstance().getRiskFlag());
            map.put("RISKCODE", LoanCreditContext.getInstance().getRiskCode());
            map.put("OPENID", LoanCreditContext.getInstance().getOpenID());
            map.put("FAMILYNAME", LoanCreditContext.getInstance().getNameParent());
            map.put("FRIENDNAME", LoanCreditContext.getInstance().getNameFriend());

            return map;
        }
    }
}
