/*
 * Queries the consignee details for the phone number stored in SharedPrefsUtil. getReceiver queues
 * a GetReceiverTask on the cached pool. The task runs GetReceiverProc and passes the RespBean to
 * ZftUtils.dealResp, which chooses one of three listener callbacks.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IGetReceiverBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetReceiverBizImpl implements IGetReceiverBiz {
    @Override
    public void getReceiver(OnGetReceiverListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetReceiverTask(listenner));
    }
    private class GetReceiverTask implements Runnable{

        private OnGetReceiverListenner listenner;
        public GetReceiverTask(OnGetReceiverListenner listenner) {
            this.listenner = listenner;
        }

        @Override
        public void run() {
            RespBean bean = new GetReceiverProc().executeRequest();

            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // On success the whole response map goes to the listener unparsed; callers
                    // pick out the fields they need.
                    listenner.onGetReceiverSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Failure passes the response code as well as the message, so callers can
                    // branch on the code.
                    listenner.onGetReceiverFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onGetReceiverException(excpInfo);
                }
            });
        }
    }

    /**
     * 查询收货人信息
     */
    private class GetReceiverProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            // The phone number is read when the request body is built on the worker thread, not
            // when getReceiver is called.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

            return map;
        }

        @Override
        protected String setTrancode() {
            return "qryConsignee";
        }
    }

}
