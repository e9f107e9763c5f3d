/*
 * Submits the stored credit card details on a cached-pool worker and forwards the outcome to an
 * OnCreditCardListener. The card data is not passed in. CreditCardProc reads the card number,
 * name, identity number and reserved phone from CreditContext when the request is built, so that
 * context must be filled before creditCard is called. The R.integer.credit_type resource decides
 * which optional fields are included.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ICreditCardBiz;
import com.ms.smart.context.CreditContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CreditCardBizImpl implements ICreditCardBiz
{
    @Override
    public void creditCard(OnCreditCardListener listener)
    {
        ThreadHelper.getCashedUtil().execute(new CreditCardTask(listener));
    }

    private class CreditCardTask implements Runnable
    {
        private OnCreditCardListener listener;

        public CreditCardTask(OnCreditCardListener listener)
        {
            this.listener = listener;
        }

        @Override
        public void run()
        {
            RespBean bean = new CreditCardProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper()
            {
                @Override
                public void onSuccess(RespBean resp)
                {
                    listener.onCreditSucccess();
                }

                @Override
                public void onFail(String respCode, String respMsg)
                {
                    // Only respMsg reaches the listener; the response code is discarded.
                    listener.onCreditFail(respMsg);
                }

                @Override
                public void onException(String msg)
                {
                    listener.onCreditException(msg);
                }
            });
        }
    }

    private class CreditCardProc extends BaseProtocalV2
    {
        @Override
        protected Map<String, String> getSpecalMap()
        {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("CREDITACTNO", CreditContext.getInstance().getCardNo());//信用卡号
            // With credit_type 0 the request sends the name and identity number, and with 2 it
            // sends the name only. Any other value, for example 1, sends neither. The card number
            // and reserved phone are sent in every case.
            if (UIUtils.getInt(R.integer.credit_type) == 0)
            {
                map.put("CREDITNAME", CreditContext.getInstance().getName());//信用卡姓名
                map.put("CORPORATEIDENTITY", CreditContext.getInstance().getPersonID());//身份证号
            }
            else if (UIUtils.getInt(R.integer.credit_type) == 2)
            {
                map.put("CREDITNAME", CreditContext.getInstance().getName());//信用卡姓名
            }
            map.put("CREDITPHONE", CreditContext.getInstance().getPhoneNo());//预留手机号
            return map;
        }

        @Override
        protected String setTrancode()
        {
            return "P10056";
        }
    }
}
