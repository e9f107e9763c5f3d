/*
 * Fetches the bank list with a list-type request. getBankList queues a GetBanksTask; the task runs
 * GetBanksProc on the pool thread, then posts a Runnable through UIUtils.postTaskSafely that
 * inspects the response and calls exactly one listener method. Unlike the map-based requests, the
 * outcome is decided here instead of by a ProcHelper.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IBankSearchBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BankSearchBizImpl implements IBankSearchBiz {

    @Override
    public void getBankList(OnBanksListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetBanksTask(listener));
    }


    private class GetBanksTask implements Runnable {
        private OnBanksListener listener;

        public GetBanksTask(OnBanksListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // final so the posted Runnable can still read it after this run method has finished.
            final RespListBean bean = new GetBanksProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // A non-null exception text takes priority over the response code; only when
                    // it is null is respCode compared with "00", and any other code is reported as
                    // a failure with respMsg.
                    if (excpInfo == null) {
                        //通讯结果成功
                        if (bean.getRespCode().equals("00")) {
                            listener.onBanksSuccess(bean.getList());
                        } else {
                            listener.onBanksFail(bean.getRespMsg());
                        }
                    } else {
                        listener.onBanksException(excpInfo);
                    }
                }
            });
        }

    }

    /**
     * Sends only the transaction code; unlike the other requests, no phone number is included.
     */
    private class GetBanksProc extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Supplies the key array from ListKeys that the list base class is given for this
            // response.
            return ListKeys.GET_BANK_LIST;
        }

        @Override
        protected String setTrancode() {
            return "199035";
        }
    }
}
