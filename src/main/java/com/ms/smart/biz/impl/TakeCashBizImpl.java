/*
 * Submits a cash withdrawal with amount, mode, password and date on a worker thread. On success it
 * both notifies the listener and posts an AccountChangeEvent. TakeCashProc builds the request and
 * ZftUtils.dealResp routes its response. The same mode value goes out as PAYTYPE and is carried
 * into both the success callback and the event.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ITakeCashBiz;
import com.ms.smart.event.AccountChangeEvent;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TakeCashBizImpl implements ITakeCashBiz {
    @Override
    public void takeCash(String amount, String mode, String pwd, String date, OnTakeCashListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new TakeCashTask(amount, mode, pwd, date, listenner));
    }

    private class TakeCashTask implements Runnable {
        private String mode;
        private String pwd;
        private String amount;
        private String date;
        private OnTakeCashListenner listenner;

        public TakeCashTask(String amount, String mode, String pwd, String date, OnTakeCashListenner listenner) {
            this.amount = amount;
            this.mode = mode;
            this.pwd = pwd;
            this.date = date;
            this.listenner = listenner;
        }

        @Override
        public void run() {

            RespBean resp = new TakeCashProc(amount, mode, pwd, date).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    //数据写入了map中
                    String msg = resp.getMap().get("RSPMSG");
                    listenner.onTakeCashSuccess(mode, msg);
                    //发布账户变更事件
                    EventBus.getDefault().postSticky(new AccountChangeEvent(mode));
                }

                @Override
                public void onFail(String code, String msg) {
                    // The response code is dropped; only the message reaches the listener.
                    listenner.onTakeCashFail(msg);
                }

                @Override
                public void onException(String msg) {
                    listenner.onTakeCashException(msg);
                }
            });
        }
    }

    private class TakeCashProc extends BaseProtocalV2 {
        private String amount;
        private String mode;
        private String pwd;
        private String date;

        public TakeCashProc(String amount, String mode, String pwd, String date) {
            this.amount = amount;
            this.mode = mode;
            this.pwd = pwd;
            this.date = date;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // Values are sent exactly as given, with no formatting or checks here.
            map.put("PAYAMT", amount);
            map.put("PAYTYPE", mode);
            map.put("PASSWORD", pwd);
            map.put("PAYDATE", date);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199025";
        }
    }


}
