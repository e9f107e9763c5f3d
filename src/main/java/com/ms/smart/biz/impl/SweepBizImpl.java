/*
 * Binds a scanned terminal by sending its physical number in a scannerTermBound request. deal
 * queues SweepTask on the cached executor. The task calls switchDealClient on the proc, runs the
 * request on the worker thread, and then posts its own result check through UIUtils.postTaskSafely
 * instead of using ZftUtils.dealResp.
 */
package com.ms.smart.biz.impl;

import android.util.Log;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ISweepBiz;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SweepBizImpl implements ISweepBiz {
    private static final String TAG = "SweepBizImpl";

    @Override
    public void deal(String trancode, OnDealListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new SweepTask(trancode, listenner));
    }

    private class SweepTask implements Runnable {
        private String trancode;
        private OnDealListenner listenner;

        public SweepTask(String trancode, OnDealListenner listenner) {
            this.trancode = trancode;
            this.listenner = listenner;
        }

        @Override
        public void run() {

            //扫码绑定终端
            SweepProc proc = new SweepProc(trancode);
            proc.switchDealClient();
            // Declared final so the posted Runnable can capture it.
            final RespBean bean = proc.executeRequest();

            //在主线程回调结果
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // A non-null excpInfo means the request itself failed, so the response code is
                    // checked only when excpInfo is null.
                    if (excpInfo == null) {
                        String respCode = bean.getRespCode();
                        // Only "00" counts as bound; any other code goes to onDealFail together
                        // with the server message.
                        if (respCode.equals("00")) {
                            Log.d(TAG, "DealBizImpl 222222222 = " + respCode);
                            listenner.onDealSuccess(respCode);
                        } else {
                            //绑定失败
                            listenner.onDealFail(respCode, bean.getRespMsg());
                            Log.d(TAG, "DealBizImpl 222222222 = ");
                        }
                    } else {
                        //请求异常
                        listenner.onDealFail("", excpInfo);
                    }
                }

            });
        }
    }

    private class SweepProc extends BaseProtocalV2 {
        private String trancode;

        public SweepProc(String trancode) {
            this.trancode = trancode;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // Despite its name, the trancode value is the terminal's physical number and goes
            // under TERMPHYNO; the TRANCODE entry comes from mTranCode.
            map.put("TERMPHYNO", trancode);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "scannerTermBound";
        }
    }

}
