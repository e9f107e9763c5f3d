/*
 * Reports an order as shipped by posting its order number and transfer info to the
 * order/orderShipment transaction. deliver queues a DeliverTask, which builds a DeliverProc and
 * passes its response to ZftUtils.dealResp. The listener is told success, failure with code and
 * message, or exception text.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.bean.RespBean;
import com.ms.smart.ryfzs.base.BaseProtocalV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IDeliverBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeliverBizImpl implements IDeliverBiz {

    @Override
    public void deliver(String orderNo, String info, OnDeliverListener listener) {
        // Returns after queueing; the listener is called later, from whatever thread dealResp
        // uses.
        ThreadHelper.getCashedUtil().execute(new DeliverTask(orderNo,info,listener));
    }
    private class DeliverProc extends BaseProtocalV2Ryfzs{
        private String orderNo;
        private String info;

        public DeliverProc(String orderNo, String info) {
            this.orderNo = orderNo;
            this.info = info;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("ORDERNO",orderNo);
            map.put("TRANSFERINFO",info);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "order/orderShipment";
        }
    }

    private class DeliverTask implements Runnable {
        private String orderNo;
        private String info;
        private OnDeliverListener listener;

        public DeliverTask(String orderNo, String info, OnDeliverListener listener) {
            this.orderNo = orderNo;
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new DeliverProc(orderNo,info).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The response bean is dropped; success carries no data, so a caller needing
                    // server fields would have to change this callback.
                    listener.onDeliverSuccess();
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onDeliverFail(code,msg);

                }

                @Override
                public void onException(String exception) {
                    listener.onDeliverException(exception);
                }
            });
        }
    }
}
