/*
 * Sends the business-choice request on a pooled worker thread and reports the outcome to an
 * OnChoiceListener. choiceSubmit wraps the caller's interface type and listener in a ReferrerTask.
 * The task builds a ReferrerProc, runs its request synchronously on that worker, and passes the
 * RespBean to ZftUtils.dealResp. The callbacks given to dealResp forward the response map, the
 * failure message or the exception text to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IChoiceBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChoiceBizImpl implements IChoiceBiz
{
    @Override
    public void choiceSubmit(String interfacetype, OnChoiceListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new ReferrerTask(interfacetype, listener));
    }

    private class ReferrerTask implements Runnable
    {
        private OnChoiceListener listener;
        private String mInterfacetype;

        public ReferrerTask(String interfacetype, OnChoiceListener listener)
        {
            this.listener = listener;
            this.mInterfacetype = interfacetype;
        }

        @Override
        public void run()
        {
            // executeRequest blocks the worker, so the callbacks below are only reached after the
            // request has returned a bean.
            RespBean bean = new ReferrerProc(mInterfacetype).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper()
            {
                @Override
                public void onSuccess(RespBean resp)
                {
                    listener.choiceSuccess(resp.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    // Only respMsg is forwarded. The response code passed to onFail never reaches
                    // the listener.
                    listener.choiceFail(respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    listener.choiceException(msg);
                }
            });
        }
    }

    private class ReferrerProc extends BaseProtocalV2
    {
        private String mInterfacetype;
        public ReferrerProc(String interfacetype)
        {
            this.mInterfacetype = interfacetype;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            // The phone is read from SharedPrefsUtil when the worker builds the request, not when
            // choiceSubmit was called, so a change in between is what gets sent.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("INTERFACETYPE", mInterfacetype);
            return map;
        }

        @Override
        protected String setTrancode()
        {
            return "getBusinessChoice";
        }
    }
}
