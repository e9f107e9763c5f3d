/*
 * Cancels a work order by its id on a pooled worker thread. cancelOrder queues a CancelOrderTask,
 * which runs a CancelOrderProc request for "cancelWorkOrder". ZftUtils.dealResp then picks the
 * listener's success, fail or exception method from the response.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICancelOrderBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CancelOrderBizImpl implements ICancelOrderBiz {
    @Override
    public void cancelOrder(String workid,OnCancelOrderListener listener) {
        // Returns at once; the listener hears the result only from the queued task.
        ThreadHelper.getCashedUtil().execute(
                new CancelOrderTask(workid,listener));
    }


    private class CancelOrderTask implements Runnable {

        private OnCancelOrderListener listener;
        private String workid;

        public CancelOrderTask(String workid, OnCancelOrderListener listener) {
            super();
            this.listener = listener;
            this.workid=workid;

        }

        @Override
        public void run() {
            ZftUtils.dealResp(
                    new CancelOrderProc(workid).executeRequest(),
                    new ProcHelper() {
                        @Override
                        public void onSuccess(RespBean resp) {
                            // Success carries no data; the response bean is not passed on.
                            listener.onCancelOrderSuccess();
                        }

                        @Override
                        public void onFail(String respCode, String respMsg) {
                            // Only the server message is passed on; the response code is dropped.
                            listener.onCancelOrderFail(respMsg);
                        }

                        @Override
                        public void onException(String excpText) {
                            listener.onCancelOrderException(excpText);
                        }
                    });
        }

    }

    private class CancelOrderProc extends BaseProtocalV2 {
        private String workid;

        public CancelOrderProc(String workid) {
            super();
            this.workid = workid;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            // The work id is the only field this request adds; a null workid is stored as null.
            map.put("WORKID", workid);

            return map;
        }

        @Override
        protected String setTrancode() {
            return "cancelWorkOrder";
        }

    }
}
