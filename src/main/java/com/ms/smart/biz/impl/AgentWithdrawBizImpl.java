/*
 * Submits a withdrawal. agentWithdraw hands an AgentWithdrawTask to the executor from
 * ThreadHelper.getCashedUtil(), and the task sends an AgentWithdrawProc request built from the
 * phone number in SharedPrefsUtil and the three caller strings. ZftUtils.dealResp routes the
 * response to the listener. After a success the task also posts a sticky AccountChangeEvent, so
 * other screens can learn that the balance changed.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAgentWithdrawBiz;
import com.ms.smart.event.AccountChangeEvent;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提现 (199025) of the amount in fen, with the trade password and the withdrawal type.
 */
public class AgentWithdrawBizImpl implements IAgentWithdrawBiz {

    @Override
    public void agentWithdraw(String amount, String caCode, String itemList, OnTakeCashListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new AgentWithdrawTask(amount, caCode, itemList, listenner));
    }

    private class AgentWithdrawTask implements Runnable {
        private String amount;
        private String caCode;
        private String itemList;
        private OnTakeCashListenner listenner;

        public AgentWithdrawTask(String amount, String caCode, String itemList, OnTakeCashListenner listenner) {
            this.amount = amount;
            this.caCode = caCode;
            this.itemList = itemList;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AgentWithdrawProc(amount, caCode, itemList).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    Map<String, String> map = resp.getMap();
                    // The server's RSPMSG and AVAILABLEBALANCE go to the listener before the event
                    // is posted, so the calling screen sees the new balance first.
                    listenner.onTakeCashSuccess(map.get("RSPMSG"), map.get("AVAILABLEBALANCE"));
                    // postSticky keeps the last AccountChangeEvent in EventBus, so a subscriber
                    // that registers later still receives it. The event carries the same itemList
                    // that was sent as PAYTYPE.
                    EventBus.getDefault().postSticky(new AccountChangeEvent(itemList));
                }

                @Override
                public void onFail(String code, String msg) {
                    // Failure and exception only reach the listener and post no event, so other
                    // screens keep the balance they already show.
                    listenner.onTakeCashFail(msg);
                }

                @Override
                public void onException(String msg) {
                    listenner.onTakeCashException(msg);
                }
            });
        }
    }

    private class AgentWithdrawProc extends BaseProtocalV2 {
        private String amount;
        private String caCode;
        private String itemList;

        public AgentWithdrawProc(String amount, String caCode, String itemList) {
            this.amount = amount;
            this.caCode = caCode;
            this.itemList = itemList;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The strings go in unchanged, with no formatting or check here: caCode is sent as
            // PASSWORD and itemList as PAYTYPE.
            map.put("PAYAMT", amount);
            map.put("PAYTYPE", itemList);
            map.put("PASSWORD", caCode);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199025";
        }
    }
}
