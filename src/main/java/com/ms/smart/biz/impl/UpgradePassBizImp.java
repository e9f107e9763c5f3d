/*
 * Requests the fee rates for one chosen level and passes the parsed list to a listener.
 * getLevalDetail queues a LevalDetailTask carrying the level id. The task runs LevalDetailProc on
 * the worker thread and posts the result through UIUtils.postTaskSafely. The result is checked in
 * a fixed order: exception info first, then response code "00" for success; any other code sends
 * the server message to onLevalDeailFail. Nothing is written to shared state.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IUpgradePassBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpgradePassBizImp implements IUpgradePassBiz {
    @Override
    public void getLevalDetail(String levelId, OnLevalDetailListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new LevalDetailTask(levelId, listenner));
    }

    /**
     * 外部调用：开始执行等级详情请求的任务
     */
    private class LevalDetailTask implements Runnable {
        private OnLevalDetailListenner listenner;
        private String levelId;

        public LevalDetailTask(String levelId, OnLevalDetailListenner listenner) {
            this.listenner = listenner;
            this.levelId = levelId;
        }

        @Override
        public void run() {
            // The request runs to completion on this thread before anything is posted, so bean is
            // fully filled when the posted task reads it.
            final RespListBean bean = new LevalDetailProc(levelId).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    if (bean.getExcpInfo() == null) {
                        if (bean.getRespCode().equals("00")) {
                            // Only the parsed list is passed on; no other reply field is read.
                            listenner.onLevalDetailSuccess(bean.getList());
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
        private String levelId;

        public LevalDetailProc(String levelId) {
            this.levelId = levelId;
        }

        @Override
        protected String setTrancode() {
            return "getMerFeeRateByLevel";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // levelId is sent exactly as given; a null id is stored as a null value, which
            // LinkedHashMap accepts.
            map.put("LEVELID", levelId);
            // APPNAME comes from the checkVerName string resource, the same resource other
            // requests here send under APPNAME or COMPANYNAME.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Picks the row keys used to parse this reply's list; no extra top-level keys are
            // declared, so only the list is parsed out.
            return ListKeys.GET_LEVELS_PASS;
        }
    }
}
