/*
 * Handles two device requests, each run on the ThreadHelper pool and reported through its own
 * listener. bindDev sends the P77026 transaction with the device name and stored phone number and
 * returns the server's "result" value to an OnDevBindListenner. getAuthenticationResult builds its
 * field map on the caller's thread from the order number and SN, has the pool thread send it as
 * getAuthenticationResult, and returns "result" to an OnAuthenticationResultListenner. In both
 * flows, failure and exception share one callback.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IBindDevBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindDevBizImpl implements IBindDevBiz {
    private static final String TAG = "DetectDevBizImpl";

    @Override
    public void bindDev(String devName, OnDevBindListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new DevBindTask(devName, listenner));
    }

    @Override
    public void getAuthenticationResult(String orderno, String Sn, OnAuthenticationResultListenner listenner) {
        // The map is filled before queuing and handed to the task and then to the proc as the same
        // instance; these two entries are all the fields this class puts into the request.
        LinkedHashMap<String, String> mStringMap = new LinkedHashMap<>();
        mStringMap.put("ORDERNO", orderno);
        mStringMap.put("SN", Sn);
        ThreadHelper.getCashedUtil().execute(new AuthenticationResultTask(mStringMap, listenner));
    }

    private class AuthenticationResultTask implements Runnable {
        private LinkedHashMap<String, String> mStringMap;
        private OnAuthenticationResultListenner listenner;

        public AuthenticationResultTask(LinkedHashMap<String, String> mStringMap, OnAuthenticationResultListenner listenner) {
            this.listenner = listenner;
            this.mStringMap = mStringMap;
        }

        @Override
        public void run() {
            RespBean respBean = new AuthenticationResultProc(mStringMap).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // Only the "result" entry of the response map is forwarded; the rest of the
                    // map is not passed on.
                    String result = respBean.getMap().get("result");
                    listenner.onAuthenticationResultSuccess(result);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Failure and exception both end in onAuthenticationResultFail, so the
                    // listener gets a message string with no way to tell which occurred.
                    listenner.onAuthenticationResultFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onAuthenticationResultFail(excpInfo);
                }
            });
        }
    }

    private class AuthenticationResultProc extends BaseProtocalV2 {
        private LinkedHashMap<String, String> map;

        public AuthenticationResultProc(LinkedHashMap<String, String> mStringMap) {
            this.map = mStringMap;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Returns the caller-built map as is, without TRANCODE or PHONENUMBER entries added
            // here.
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getAuthenticationResult";
        }
    }

    private class DevBindTask implements Runnable {
        private OnDevBindListenner listenner;
        private String mName;

        public DevBindTask(String mName, OnDevBindListenner listenner) {
            this.listenner = listenner;
            this.mName = mName;
        }

        @Override
        public void run() {
            RespBean respBean = new DevBindProc(mName).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // As with the authentication result, only "result" is handed to the listener.
                    String result = respBean.getMap().get("result");
                    listenner.onBindSuccess(result);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onBindFail(respMsg);
                }

                // Exception text goes to the same onBindFail as a server failure message.
                @Override
                public void onException(String excpInfo) {
                    listenner.onBindFail(excpInfo);
                }
            });
        }
    }

    private class DevBindProc extends BaseProtocalV2 {

        private String mDeviceNmae;

        public DevBindProc(String mDeviceNmae) {
            this.mDeviceNmae = mDeviceNmae;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The device name fills TERMID; BLUETOOTHNAME is always sent empty.
            map.put("TERMID", mDeviceNmae);
            map.put("BLUETOOTHNAME", "");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "P77026";
        }
    }
}
