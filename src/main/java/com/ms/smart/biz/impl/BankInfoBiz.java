/*
 * Looks up card details for a card number supplied by the caller. getBankInfo queues a
 * BankInfoTask holding the number and listener; on the pool thread the task builds a BankInfoProc,
 * runs the getCardInfoByCardNo request and passes the response through ZftUtils.dealResp, whose
 * callbacks deliver the response map, the failure message or the exception text to the
 * OnBankInfoListenner.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IBankInfoBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BankInfoBiz implements IBankInfoBiz {
    @Override
    public void getBankInfo(String bankCard, OnBankInfoListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new BankInfoTask(bankCard, listenner));
    }

    private class BankInfoTask implements Runnable {
        private String              bankCard;
        private OnBankInfoListenner listenner;

        public BankInfoTask(String bankCard, OnBankInfoListenner listenner) {
            this.bankCard = bankCard;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // The card number travels from the caller through the task into the proc unchanged;
            // the request blocks this thread until it returns.
            RespBean respBean = new BankInfoProc(bankCard).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onBankInfoSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    // Only the message is forwarded; the failure code is not.
                    listenner.onBankInfoFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onBankInfoException(excpInfo);
                }
            });
        }
    }

    private class BankInfoProc extends BaseProtocalV2 {
        private String bankCard;

        public BankInfoProc(String bankCard) {
            this.bankCard = bankCard;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The card number is sent under CREDITACTNO next to the stored phone number; no format
            // check happens here, so any such check is up to the caller.
            map.put("CREDITACTNO", bankCard);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getCardInfoByCardNo";
        }
    }
}
