/*
 * Loads a list of user amounts for one DIRECTFLAG value under transaction getAutonymUserAmount.
 * getDistributions and refreshDistributions each queue a Runnable on ThreadHelper's executor. Both
 * runnables build the same DistributionProc from the int level, call executeRequest, and hand the
 * bean to ZftUtils.dealResp, which invokes the success, fail or exception callback. The two tasks
 * differ only in the listener interface they report to, so one request serves both the first load
 * and a refresh.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IDistributionBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DistributionBizImpl implements IDistributionBiz {

    @Override
    public void getDistributions(int level, OnDistributionListener listener) {
        ThreadHelper.getCashedUtil().execute(new DistributionTask(level, listener));
    }

    @Override
    public void refreshDistributions(int level, OnRefreshDistributionListener listener) {
        // Sends exactly the same request as getDistributions; only the callback names differ.
        ThreadHelper.getCashedUtil().execute(new RefreshDistributionTask(level, listener));
    }

    private class RefreshDistributionTask implements Runnable {

        private OnRefreshDistributionListener mListener;
        private int level;

        public RefreshDistributionTask(int level, OnRefreshDistributionListener listener) {
            this.level = level;
            this.mListener = listener;
        }

        @Override
        public void run() {
            // executeRequest returns the bean synchronously, so the network work happens on this
            // worker thread before dealResp runs.
            RespListBean respBean = new DistributionProc(level).executeRequest();
            ZftUtils.dealResp(respBean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean respListBean) {
                    // Only the parsed rows reach the listener; the response code and message are
                    // not passed on for a success.
                    mListener.onRefreshDistributionSuccess(respListBean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    mListener.onRefreshDistributionFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    mListener.onRefreshDistributionException(excpInfo);
                }
            });
        }
    }

    private class DistributionTask implements Runnable {

        private int level;
        private OnDistributionListener mListener;

        public DistributionTask(int level, OnDistributionListener listener) {
            this.level = level;
            this.mListener = listener;
        }

        @Override
        public void run() {
            RespListBean respBean = new DistributionProc(level).executeRequest();
            ZftUtils.dealResp(respBean, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean respListBean) {
                    mListener.onDistributionSuccess(respListBean.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    mListener.onDistributionFail(respCode, respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    mListener.onDistributionException(excpInfo);
                }
            });
        }
    }

    private class DistributionProc extends BaseProtocalListV2 {
        private int level;

        public DistributionProc(int level) {
            this.level = level;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();

            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The int level is sent as its decimal string under DIRECTFLAG, so level 2 becomes
            // "2". No range check is made here.
            map.put("DIRECTFLAG", level + "");

            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_USERAMOUNT_LIST;
        }

        @Override
        protected String setTrancode() {
            return "getAutonymUserAmount";
        }
    }
}
