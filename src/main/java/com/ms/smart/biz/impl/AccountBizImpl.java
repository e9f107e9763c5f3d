/*
 * Fetches the account that withdrawals go to. getAccountInfo hands an AccountInfoTask to the
 * executor from ThreadHelper.getCashedUtil(), and the task sends an AccountInfoProc request.
 * ZftUtils.dealResp then routes the response to one of three ProcHelper callbacks, which forward
 * it to the listener. The request carries only the trade code and the phone number stored in
 * SharedPrefsUtil.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAccountBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询收款账户: the card the balance is withdrawn to, the amount that can be withdrawn and the
 * account status.
 */
public class AccountBizImpl implements IAccountBiz {

    @Override
    public void getAccountInfo(OnAccountInfoListener listener) {
        ThreadHelper.getCashedUtil().execute(new AccountInfoTask(listener));
    }

    private class AccountInfoTask implements Runnable {
        private OnAccountInfoListener listener;

        public AccountInfoTask(OnAccountInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AccountInfoProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    Map<String, String> map = bean.getMap();
                    // The ACTNO, WITHDRAWAMT and STATUS entries are passed in that order, and a
                    // key missing from the response map reaches the listener as null.
                    listener.onAccountInfoSuccess(map.get("ACTNO"), map.get("WITHDRAWAMT"), map.get("STATUS"));
                }

                @Override
                public void onFail(String code, String msg) {
                    // Only the message is forwarded; the response code is dropped.
                    listener.onAccountInfoFail(msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onAccountInfoException(msg);
                }
            });
        }
    }

    private class AccountInfoProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps insertion order, so TRANCODE is the first entry when the map is
            // iterated, ahead of PHONENUMBER.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199022";
        }
    }
}
