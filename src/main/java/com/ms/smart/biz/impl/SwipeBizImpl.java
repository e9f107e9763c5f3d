/*
 * Sends an amount, a type and the current channel rate id in a baseInfCheck request on a worker
 * thread and reports pass or fail to the listener. Both failure paths collapse into
 * onSwipeCheckFail with only the message, so the caller cannot tell a server rejection from a
 * request exception.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ISwipeBiz;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SwipeBizImpl implements ISwipeBiz {

    @Override
    public void swipeCheck(String amount, String type, OnSwipeCheckListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new SwipeCheckTask(amount, type, listenner));
    }


    private class SwipeCheckTask implements Runnable {
        private String amount;
        private String type;
        private OnSwipeCheckListenner listenner;

        public SwipeCheckTask(String amount, String type, OnSwipeCheckListenner listenner) {
            this.amount = amount;
            this.type = type;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            RespBean resp = new SwipeCheckProc(amount, type).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // Success passes nothing on; the listener only learns that the check passed.
                    listenner.onSwipeCheckSuccess();
                }

                @Override
                public void onFail(String code, String msg) {
                    // The response code is dropped; only msg reaches the listener.
                    listenner.onSwipeCheckFail(msg);
                }

                @Override
                public void onException(String msg) {
                    listenner.onSwipeCheckFail(msg);
                }
            });
        }
    }

    private class SwipeCheckProc extends BaseProtocalV2 {
        private String amount;
        private String type;

        public SwipeCheckProc(String amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The amount string goes out unchanged as CTXNAT, so any formatting must happen before
            // swipeCheck is called.
            map.put("CTXNAT", amount);
            map.put("TYPE", type);
            // Concatenating with "" turns the rate id into text, so a rate id of 3 is sent as "3".
            // It is read when the request is built, so it reflects the channel selected at that
            // moment.
            map.put("IDFID", ChannelContext.getInstance().getRateId() + "");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "baseInfCheck";
        }
    }
}
