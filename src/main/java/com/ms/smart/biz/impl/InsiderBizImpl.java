/*
 * Asks the server for the user's flag with the getUserFlag transaction code. getInseder queues an
 * InsiderTask on ThreadHelper's executor. The task sends an InsiderProc request carrying TRANCODE
 * and the stored phone number, then ZftUtils.dealResp routes the RespBean to the listener's
 * success, fail or exception callback. On success the listener gets the response map, on failure
 * the server code and message, and on an exception the message text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IInsiderBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsiderBizImpl implements IInsiderBiz {


    @Override
    public void getInseder(OnInsederListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new InsiderTask(listenner));

    }


    /***********************************************************************************************
     *
     * 具体执行顺序
     * 获取用户标识
     *
     ***********************************************************************************************/
    private class InsiderTask implements Runnable {

        private OnInsederListenner listenner;

        public InsiderTask(OnInsederListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // The request is made inside the queued task and not in getInseder itself.
            RespBean bean = new InsiderProc().executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onInsederSuccess(bean.getMap());

                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onInsederFail(code, msg);
                }

                @Override
                public void onException(String message) {
                    listenner.onInsederException(message);
                }
            });
        }
    }


    /***********************************************************************************************
     *
     * 请求协议,获取用户标识
     *
     ***********************************************************************************************/
    private class InsiderProc extends BaseProtocalV2 {


        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("TRANCODE", mTranCode);
            // The phone number is read from SharedPrefsUtil each time a request map is built, so
            // it reflects whichever phone is stored at that moment.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            return map;

        }

        @Override
        protected String setTrancode() {
            return "getUserFlag";
        }


    }

}
