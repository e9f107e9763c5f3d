/*
 * Binds a device and signs it in by queueing one task per call on the executor from
 * ThreadHelper.getCashedUtil(). Each task builds its request object and executes it on the worker
 * thread. It then passes the RespBean to ZftUtils.dealResp with a ProcHelper that maps success,
 * failure and exception onto the listener. Binding sends transaction "P77026" with the device
 * name; signing sends "199020" with only the common fields.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IDetectDevBiz;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DetectDevBizImpl implements IDetectDevBiz {


    private static final String TAG = "DetectDevBizImpl";

    /**
     * 绑定设备
     * @param deviceName 设备名称
     */
    @Override
    public void bindDev(String deviceName, OnDevBindListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new DevBindTask(deviceName,listenner));
    }

    @Override
    public void devSign(OnDevSignListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new DevSignTask(listenner));
    }

    private class DevSignTask implements Runnable{
        private OnDevSignListenner listenner;
        public DevSignTask (OnDevSignListenner listenner){
            this.listenner = listenner;
        }
        @Override
        public void run() {
            // On sign-in success the listener gets no callback; only a debug log line is written.
            // Failure and exception both go to onDevSignFail with text only.
            ProcHelper helper = new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    Logger.d(TAG,"设备签到成功");
                    Map<String, String> map = bean.getMap();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onDevSignFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onDevSignFail(excpInfo);
                }
            };
            // The request runs synchronously here, before dealResp picks the callback.
            RespBean originalBean = new DevSignProc().executeRequest();
            ZftUtils.dealResp(originalBean,helper);

        }
    }

    private class DevSignProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            // Common fields, in insertion order: the inherited transaction code, then the phone
            // number stored in SharedPrefsUtil.
            Map<String, String> datamap = new LinkedHashMap<>();
            //公共参数
            datamap.put("TRANCODE", mTranCode);
            datamap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return datamap;
        }

        @Override
        protected String setTrancode() {
            return "199020";
        }
    }

    private class DevBindTask implements Runnable{
        private OnDevBindListenner listenner;
        private String mDeviceNmae;
        public DevBindTask (String name,OnDevBindListenner listenner){
            this.listenner = listenner;
            this.mDeviceNmae = name;
        }
        @Override
        public void run() {
            // Failure and exception both become onBindFail with a single message, so the response
            // code never reaches the listener.
            ProcHelper helper = new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onBindSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onBindFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onBindFail(excpInfo);
                }
            };
            // The device name passed to bindDev travels through DevBindTask into DevBindProc
            // unchanged.
            RespBean bean = new DevBindProc(mDeviceNmae).executeRequest();
            ZftUtils.dealResp(bean,helper);

        }
    }

    private class DevBindProc extends BaseProtocalV2{
        private String mDeviceNmae;
        public DevBindProc (String name){
                this.mDeviceNmae = name;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            // Same common fields as DevSignProc, followed by BLUETOOTHNAME holding the name given
            // to bindDev.
            Map<String, String> datamap = new LinkedHashMap<>();
            //公共参数
            datamap.put("TRANCODE", mTranCode);
            datamap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            //传入参数
            datamap.put("BLUETOOTHNAME", mDeviceNmae);
            return datamap;
        }

        @Override
        protected String setTrancode() {
            return "P77026";
        }
    }


}
