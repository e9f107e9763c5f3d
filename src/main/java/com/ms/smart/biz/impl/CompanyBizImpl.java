/*
 * Submits an enterprise application asynchronously and records the company status locally when it
 * succeeds. companySubmit queues a ComSubmitTask on the cached pool. The task executes a
 * CompSubmitProc built from the licence number and hands the RespBean to ZftUtils.dealResp. The
 * callbacks given to dealResp update DataContext on success and forward the result to the
 * listener's success, fail or exception method. Besides the caller's licence number, the request
 * carries the stored phone number.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICompanyBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.CompanyContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Submits the enterprise application: the licence number from the caller plus five image URLs read
 * where OssBizImpl.saveUrl puts them (CompanyContext, AuthContext).
 */
public class CompanyBizImpl implements ICompanyBiz
{
    @Override
    public void companySubmit(String licenseID, OnCompanySubmitListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new ComSubmitTask(licenseID, listener));
    }

    private class ComSubmitTask implements Runnable
    {
        private OnCompanySubmitListener listener;
        private String licenseID;

        public ComSubmitTask(String licenseID, OnCompanySubmitListener listener)
        {
            this.licenseID = licenseID;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            RespBean bean = new CompSubmitProc(licenseID).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper()
            {
                @Override
                public void onSuccess(RespBean resp)
                {
                    // The status is set before the listener fires, so a listener that reads
                    // DataContext already sees 1. The fail and exception callbacks leave it
                    // untouched.
                    DataContext.getInstance().setCompanyStatus(1);
                    listener.compSubmitSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    // Only the message is forwarded; the response code given to onFail is dropped.
                    listener.compSubmitFail(respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    listener.compSubmitException(msg);
                }
            });
        }
    }

    private class CompSubmitProc extends BaseProtocalV2
    {
        private String licenseID;

        public CompSubmitProc(String licenseID)
        {
            this.licenseID = licenseID;
        }

        @Override
        protected Map<String, String> getSpecalMap()
        {
            // The URLs are read when the request is built on the worker thread. The contexts
            // must hold them before companySubmit is called, and whatever they hold then is sent as
            // is.
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The licence number goes into the map exactly as the caller passed it, with no
            // trimming or format check.
            map.put("BUSINESSNO", licenseID);
            map.put("BUSINESSPIC", AuthContext.getInstance().getUrlBusiness());
            map.put("IDENTITYFRONTPIC", CompanyContext.getInstance().getUrl_fr_front());
            map.put("IDENTITYBACKPIC", CompanyContext.getInstance().getUrl_fr_back());
            map.put("DOORHEADSIGN", AuthContext.getInstance().getUrlDoor());
            map.put("STOREPIC", AuthContext.getInstance().getUrlStore());
            return map;
        }

        @Override
        protected String setTrancode()
        {
            return "applyEnterpriseUser";
        }
    }
}
