/*
 * Fetches the merchant's level details in the background. On success it also saves the returned
 * star level and enterprise status in the shared DataContext singleton. getLevalDetail queues a
 * LevalDetailTask, which runs LevalDetailProc synchronously and then posts a Runnable through
 * UIUtils.postTaskSafely to inspect the RespListBean. Exception info is checked before any
 * response code, and only the code "00" counts as success.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IUpgradeBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 升级
 */

public class UpgradeBizImpl implements IUpgradeBiz {

    @Override
    public void getLevalDetail(OnLevalDetailListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new LevalDetailTask(listenner));
    }

    /**
     * 外部调用：开始执行等级详情请求的任务
     */
    private class LevalDetailTask implements Runnable {
        private OnLevalDetailListenner listenner;

        public LevalDetailTask(OnLevalDetailListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // bean is final so the posted Runnable can capture it; the request has finished before
            // anything is posted.
            final RespListBean bean = new LevalDetailProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    // Non-null exception info means no usable reply arrived, so the response code
                    // is never read in that case.
                    if (bean.getExcpInfo() == null) {
                        if (bean.getRespCode().equals("00")) {
                            // The listener is called before DataContext is updated, so any code in
                            // onLevalDetailSuccess that reads the level or company status still
                            // sees the old values.
                            listenner.onLevalDetailSuccess(bean.getList());
                            Map<String, String> map = bean.getMap();
                            String lvl = map.get("MERSTAR");
                            String companyStatus = map.get("ENTERPRISESTATUS");
                            // An absent or empty field leaves the stored value as it was. A
                            // present field must be a decimal integer, because parseInt throws
                            // NumberFormatException otherwise; for example, "3" stores level 3.
                            if (!TextUtils.isEmpty(lvl)) {
                                int lv = Integer.parseInt(lvl);
                                DataContext.getInstance().setLeval(lv);
                            }
                            if (!TextUtils.isEmpty(companyStatus)) {
                                int status = Integer.parseInt(companyStatus);
                                DataContext.getInstance().setCompanyStatus(status);
                            }

                        } else {
                            listenner.onLevalDeailFail(bean.getRespMsg());
                        }
                    } else {
                        listenner.onLevalDeailException(bean.getExcpInfo());
                    }
                }
            });

        }
    }

    /**
     * 申请等级详情
     */
    private class LevalDetailProc extends BaseProtocalListV2 {

        @Override
        protected String setTrancode() {
            return "getLevelDetail";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // The phone number is read from saved preferences when the request is built, so it is
            // whichever user is stored at the moment the task runs.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_LEVELS;
        }

        @Override
        protected String[] initRespKeyArr() {
            // These extra keys cover the non-list part of the reply; the success branch reads
            // MERSTAR and ENTERPRISESTATUS from getMap and skips either one that is missing.
            return ListExtraKeys.GET_LEVELS;
        }
    }
}
