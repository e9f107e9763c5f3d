/*
 * Applies for a higher loan limit. loanImprove queues a LoanImproveTask on the cached thread pool.
 * The task sends a LoanImproveProtocal request and reports onImproveSuccess or onImproveFail. The
 * request always carries the transaction code and the stored phone number. It adds each of three
 * asset picture URLs from DataContext only when that URL is non-empty, so the step that stores
 * those URLs must run before loanImprove. Both a server refusal and an exception reach the same
 * onImproveFail callback.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ILoanImproveBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 额度提升
 */
public class LoanImproveBizImpl implements ILoanImproveBiz {
    @Override
    public void loanImprove(final OnImproveListener listener) {
        ThreadHelper.getCashedUtil().execute(new LoanImproveTask(listener));
    }

    private class LoanImproveTask implements Runnable {
        private OnImproveListener listener;

        public LoanImproveTask(OnImproveListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            BaseProtocalV2 loanImprove = new LoanImproveProtocal();
            RespBean loanImproveResp = loanImprove.executeRequest();
            ZftUtils.dealResp(loanImproveResp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listener.onImproveSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onImproveFail(respMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.onImproveFail(errMsg);

                }
            });
        }
    }

    private class LoanImproveProtocal extends BaseProtocalV2 {
        @Override
        protected String setTrancode() {
            return "APPLYRAISELOANLIMIT";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // The variable is typed as HashMap but holds a LinkedHashMap, so insertion order is
            // still kept.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // 数据补充
            if (!TextUtils.isEmpty(DataContext.getInstance().getUrlLoanDrive())) {
                map.put("DRIVINGLICENSEPIC", DataContext.getInstance().getUrlLoanDrive());
            }
            if (!TextUtils.isEmpty(DataContext.getInstance().getUrlLoanHouse())) {
                map.put("PROPERTYPIC", DataContext.getInstance().getUrlLoanHouse());
            }
            if (!TextUtils.isEmpty(DataContext.getInstance().getUrlLoanExtra())) {
                map.put("OTHERPATRIMONYPIC", DataContext.getInstance().getUrlLoanExtra());
            }

            return map;
        }
    }
}
