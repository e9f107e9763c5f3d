/*
 * Creates a work order on a cached-pool worker and reports plain success, a failure message or
 * exception text to an OnCreateOrderListener. createOrder passes its four strings by position into
 * a CreateOrderTask. The task hands them to CreateOrderProc and routes the resulting RespBean
 * through ZftUtils.dealResp.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICreateOrderBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CreateOrderBizImpl implements ICreateOrderBiz
{
    @Override
    public void createOrder(String business, String remark, String recevier, String phone, OnCreateOrderListener listener)
    {
        // The arguments are positional. business, remark, recevier and phone land in the task's
        // logno, amount, idfid and tradetime fields, and they are sent under the LOGNO, AMOUNT,
        // IDFID and TRADETIME keys.
        ThreadHelper.getCashedUtil().execute(new CreateOrderTask(business, remark, recevier, phone, listener));
    }

    private class CreateOrderTask implements Runnable
    {
        private OnCreateOrderListener listener;
        private String logno;
        private String amount;
        private String idfid;
        private String tradetime;

        public CreateOrderTask(String logno, String amount, String idfid, String tradetime, OnCreateOrderListener listener)
        {
            this.listener = listener;
            this.logno = logno;
            this.amount = amount;
            this.idfid = idfid;
            this.tradetime = tradetime;
        }

        @Override
        public void run()
        {
            RespBean bean = new CreateOrderProc(logno, amount, idfid, tradetime).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper()
            {
                @Override
                public void onSuccess(RespBean resp)
                {
                    // The success callback carries no data from the response.
                    listener.onCreateOrderSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    // The response code is dropped; only respMsg is forwarded.
                    listener.onCreateOrderFail(respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    listener.onCreateOrderException(msg);
                }
            });
        }
    }

    private class CreateOrderProc extends BaseProtocalV2
    {
        private String logno;
        private String amount;
        private String idfid;
        private String tradetime;

        public CreateOrderProc(String logno, String amount, String idfid, String tradetime)
        {
            this.logno = logno;
            this.amount = amount;
            this.idfid = idfid;
            this.tradetime = tradetime;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            // This map puts in no TRANCODE or PHONENUMBER entry of its own. It holds only the four
            // caller values, in insertion order.
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("LOGNO", logno);
            map.put("AMOUNT", amount);
            map.put("IDFID", idfid);
            map.put("TRADETIME", tradetime);
            return map;
        }

        @Override
        protected String setTrancode()
        {
            return "createWorkOrder";
        }
    }
}
