/*
 * Asks the server for the count of unread pending work orders for the phone number stored in
 * SharedPrefsUtil. getQueryUnread runs a QueryUnreadProc request on the executor from
 * ThreadHelper.getCashedUtil(), and ZftUtils.dealResp routes the response to one of three
 * callbacks that forward it to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IQueryUnreadBiz;
import com.ms.smart.config.TranCode;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryUnreadBizmpl implements IQueryUnreadBiz {

    @Override
    public void getQueryUnread(final OnQueryUnreadListener listener) {
        ThreadHelper.getCashedUtil().execute(new Runnable() {
            @Override
            public void run() {
                ZftUtils.dealResp(new QueryUnreadProc().executeRequest(), new ProcHelper() {
                    @Override
                    public void onSuccess(RespBean bean) {
                        // The whole response map is passed on, so the listener picks the keys it
                        // needs.
                        listener.onQueryUnreadSuccess(bean.getMap());
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // The response code is forwarded together with the message, so the
                        // listener can branch on it.
                        listener.onQueryUnreadFail(code, message);
                    }

                    @Override
                    public void onException(String info) {
                        listener.onQueryUnreadException(info);
                    }
                });
            }
        });
    }

    private class QueryUnreadProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        protected String setTrancode() {
            // The trade code comes from the TranCode constants instead of a literal in this class.
            return TranCode.GET_QUERY_UNREAD;
        }
    }
}
