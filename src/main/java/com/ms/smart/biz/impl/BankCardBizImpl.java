/*
 * Sends an identityCheck request built from two caller strings plus the stored phone number, and
 * reports a bare success, a failure message or exception text to an OnChangePhoneListener.
 * changePhone queues a BankCardTask that keeps the two strings, builds a BankCardProc with them on
 * the pool thread and passes the response through ZftUtils.dealResp. The oldPhone argument fills
 * IDENTITYCARD and newPhone fills SETTLEACCOUNTS, so keep that mapping in mind when changing
 * either side.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BankCardBizImpl implements IChangePhoneBiz {

    @Override
    public void changePhone(String oldPhone, String newPhone, OnChangePhoneListener listener) {
        ThreadHelper.getCashedUtil().execute(new BankCardTask(oldPhone, newPhone, listener));
    }

    private class BankCardTask implements Runnable {
        private String               oldPhone;
        private String               newPhone;
        private OnChangePhoneListener listener;

        public BankCardTask(String oldPhone, String newPhone, OnChangePhoneListener listener) {
            this.oldPhone = oldPhone;
            this.newPhone = newPhone;
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean respBean = new BankCardProc(oldPhone, newPhone).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // The response map is not passed on; success carries no data.
                    listener.onChangePhoneSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // respCode is dropped; only the message reaches the listener.
                    listener.onChangePhoneFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onChangePhoneException(excpInfo);
                }
            });
        }
    }

    private class BankCardProc extends BaseProtocalV2 {
        private String oldPhone;
        private String newPhone;

        public BankCardProc(String oldPhone, String newPhone) {
            this.oldPhone = oldPhone;
            this.newPhone = newPhone;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // Positional mapping: the first changePhone argument goes under IDENTITYCARD and the
            // second under SETTLEACCOUNTS, while OLDPHONENUMBER comes from the stored phone, not
            // from the arguments.
            map.put("IDENTITYCARD", oldPhone);
            map.put("SETTLEACCOUNTS", newPhone);
            map.put("OLDPHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "identityCheck";
        }
    }
}
