/*
 * Sends a getServicerInfo request for the stored phone number and reports the outcome to an
 * OnReferrerListener. referrerSubmit wraps the listener in a ReferrerTask and hands it to the
 * cached executor from ThreadHelper. That task builds a ReferrerProc, calls executeRequest, and
 * passes the RespBean to ZftUtils.dealResp together with a ProcHelper whose three callbacks
 * forward to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IReferrerBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReferrerBizImpl implements IReferrerBiz {
    @Override
    public void referrerSubmit(OnReferrerListener listener) {
        ThreadHelper.getCashedUtil().execute(new ReferrerTask(listener));
    }

    private class ReferrerTask implements Runnable {
        private OnReferrerListener listener;

        public ReferrerTask(OnReferrerListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean bean = new ReferrerProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    // On success the whole response map is passed on unfiltered, so the listener
                    // reads whatever keys came back.
                    listener.submitReferrerSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // Only the message reaches the listener; the response code is dropped here.
                    listener.submitReferrerFail(message);
                }

                @Override
                public void onException(String info) {
                    listener.submitReferrerException(info);
                }
            });
        }
    }

    private class ReferrerProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // The phone number is read from SharedPrefsUtil when the map is built, not when
            // referrerSubmit was called.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getServicerInfo";
        }
    }
}
