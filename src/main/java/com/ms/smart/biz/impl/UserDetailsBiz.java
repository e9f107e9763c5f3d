/*
 * Loads the level-user detail list for a given phone number and returns it to a listener.
 * getDistributions queues a DistributionTask. The task runs DistributionProc synchronously and
 * passes the RespListBean to ZftUtils.dealResp with a ProcListHelper, the list-reply form of the
 * callback helper. Unlike most requests shown, the phone number is the caller's argument rather
 * than the one in saved preferences.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IUserDetailsBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 申请用户详情
 */

public class UserDetailsBiz implements IUserDetailsBiz {
    @Override
    public void getDistributions(String phone, OnDistributionListener listener) {
        ThreadHelper.getCashedUtil().execute(new DistributionTask(phone, listener));
    }

    private class DistributionTask implements Runnable {
        private String phone;
        private OnDistributionListener mListener;

        public DistributionTask(String phone, OnDistributionListener listener) {
            this.phone = phone;
            mListener = listener;
        }

        @Override
        public void run() {
            // executeRequest blocks this worker thread until the list reply, or the error, is
            // ready.
            RespListBean resp = new DistributionProc(phone).executeRequest();
            ZftUtils.dealResp(resp, new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean resp) {
                    mListener.onDistributionSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // The response code is passed along with the message, so the listener can
                    // branch on specific server codes.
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
        private String phone;

        public DistributionProc(String phone) {
            this.phone = phone;
        }

        @Override
        protected String setTrancode() {
            return "getLevelUserDetails";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // phone is sent exactly as passed to getDistributions.
            map.put("PHONENUMBER", phone);
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // These keys decide which fields each parsed row carries in the list handed to
            // onDistributionSuccess.
            return ListKeys.GET_USERDETAILS_LIST;
        }
    }
}
