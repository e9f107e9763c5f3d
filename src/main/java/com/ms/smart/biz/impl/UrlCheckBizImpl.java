/*
 * Looks up the address behind a menu entry by its id and returns it, with the id, to a listener.
 * checkUrl queues an UrlCheckTask. The task runs CheckUrlProc synchronously and passes the
 * RespBean to ZftUtils.dealResp, whose ProcHelper overrides send success, server failure and
 * exception to three separate listener methods. The request carries the transaction code, the
 * stored phone number and the id.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUrlCheckBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlCheckBizImpl implements IUrlCheckBiz {

    @Override
    public void checkUrl(String id, UrlCheckListener listener) {
        // The task constructor takes the listener first and the id second, the reverse of
        // checkUrl's parameter order.
        ThreadHelper.getCashedUtil().execute(new UrlCheckTask(listener, id));
    }

    private class UrlCheckTask implements Runnable {
        private UrlCheckListener listener;
        private String id;

        public UrlCheckTask(UrlCheckListener listener, String id) {
            this.listener = listener;
            this.id = id;
        }

        @Override
        public void run() {
            RespBean resp = new CheckUrlProc(id).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // If the reply has no URL entry, map.get returns null and that null is passed
                    // on with the id.
                    Map<String, String> map = resp.getMap();
                    String url = map.get("URL");
                    // The id is echoed back so a single listener can match each URL to the entry
                    // it asked about.
                    listener.onChckSuccess(id, url);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onChckFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onCheckException(excpInfo);
                }
            });
        }
    }

    private class CheckUrlProc extends BaseProtocalV2 {
        private String id;

        public CheckUrlProc(String id) {
            this.id = id;
        }

        @Override
        protected String setTrancode() {
            return "getMenuInf";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("ID", id);
            return map;
        }
    }
}
