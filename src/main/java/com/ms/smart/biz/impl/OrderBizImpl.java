/*
 * Queries the merchant's orders, optionally narrowed by a flag, without blocking the caller.
 * getOrders queues GetOrdersTask on the pool from ThreadHelper.getCashedUtil(). The task sends
 * GetOrdersProc and passes the result to ZftUtils.dealResp. Its ProcListHelper callbacks forward
 * the list, the failure message, or the exception message to the listener.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IOrdersBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 订单查询业务层接口的实现类
 */
public class OrderBizImpl implements IOrdersBiz{

    @Override
    public void getOrders(String flag, IOrdersBiz.OnOrdersListenner listenner) {
        // Returns at once, and the orders arrive through the listener.
        ThreadHelper.getCashedUtil().execute(new GetOrdersTask(flag,listenner));
    }

    private class GetOrdersTask implements Runnable{
        private String flag;
        private IOrdersBiz.OnOrdersListenner listenner;

        public GetOrdersTask(String flag, IOrdersBiz.OnOrdersListenner listenner) {
            this.flag=flag;
            this.listenner=listenner;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetOrdersProc(flag).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the list from the RespListBean is passed on.
                    listenner.onOrdersSuccess(bean.getList());
                }
                @Override
                public void onFail(String code, String msg) {
                    // The response code is dropped, and the listener sees only the message.
                    listenner.onOrdersFail(msg);
                }
                @Override
                public void onException(String msg) {
                    listenner.onOrdersException(msg);
                }
            });
        }
    }

    private class GetOrdersProc extends BaseProtocalListV2{

        private String flag;
        public GetOrdersProc(String flag) {
            this.flag=flag;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // TextUtils.isEmpty is true for both null and "", so with no flag the QUERYFLAG key is
            // left out entirely rather than sent empty. For example, flag "" gives a body of just
            // TRANCODE and PHONENUMBER.
            if (!TextUtils.isEmpty(flag))
                map.put("QUERYFLAG", flag);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_ORDERS;
        }

        @Override
        protected String setTrancode() {
            return "queryOrder";
        }
    }
}
