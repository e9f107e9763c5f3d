/*
 * Fetches pages of business entries on a pooled worker thread, either as a first load or as a
 * load-more. Both entry points build a DevListProc that carries the screen id, amount, page and
 * interface type, a fixed row count and coordinates from DataContext. They differ only in how the
 * result is delivered. DevListTask checks the response itself inside a runnable posted through
 * UIUtils and hands the whole bean to the listener. MoreDevListTask lets ZftUtils.dealResp route
 * the response to success, fail or exception, and passes on only the row list.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IBusinessListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BusinessListBizImpl implements IBusinessListBiz {
    @Override
    //获取业务列表
    public void getBusList(String screenid, String amount, String page,String interfacetype, OnBusListListenner listenner) {
        ThreadHelper.getCashedUtil().execute(
                new DevListTask(screenid, amount, page,interfacetype, listenner));
    }

    @Override
    public void loadMoreBusList(String screenId, String amount, String page, String interfacetype, OnloadMoreBusListListener listener) {
        ThreadHelper.getCashedUtil().execute(
                new MoreDevListTask(listener, screenId, amount, page, interfacetype));
    }


    /**
     * Holds the query fields so that the request can be built on the worker thread.
     */
    private class MoreDevListTask implements Runnable {

        private OnloadMoreBusListListener listenner;
        private String mScreenid;
        private String mAmount;
        private String mPage;
        private String mInterfacetype;


        public MoreDevListTask(OnloadMoreBusListListener listenner,
                               String screenid, String amount, String page,String interfacetype) {
            super();
            this.listenner = listenner;
            this.mScreenid = screenid;
            this.mAmount = amount;
            this.mPage = page;
            this.mInterfacetype=interfacetype;
        }
        @Override
        public void run() {
            // dealResp uses the returned bean to pick which of the three callbacks below runs.
            ZftUtils.dealResp(new DevListProc(mScreenid, mAmount, mPage,mInterfacetype)
                    .executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean resp) {
                    // Passes only the rows, whereas a first load passes the whole bean.
                    listenner.onMoreBusListSuccess(resp.getList());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onMoreBusListFail(respCode,respMsg);
                }

                @Override
                public void onException(String excpText) {
                    listenner.onMoreBusListException(excpText);
                }
            });
        }

    }


    /**
     * First-page loader; unlike MoreDevListTask it inspects the response itself before calling the
     * listener.
     */
    private class DevListTask implements Runnable {

        private OnBusListListenner listenner;
        private String mScreenid;
        private String mAmount;
        private String mPage;
        private String mInterfacetype;


        public DevListTask(String screenid, String amount,
                           String page, String interfacetype,OnBusListListenner listenner) {
            super();
            this.listenner = listenner;
            this.mScreenid = screenid;
            this.mAmount = amount;
            this.mPage = page;
            this.mInterfacetype=interfacetype;
        }

        @Override
        public void run() {
            final RespListBean bean = new DevListProc(mScreenid, mAmount,mPage,mInterfacetype)
                    .executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String exception = bean.getExcpInfo();
                    // Exception text is checked before the code. "00" means success, and because
                    // the comparison is written as "00".equals, a missing code goes to
                    // OnBusListFail.
                    if(exception == null){
                        if("00".equals(bean.getRespCode())){
                            // Passes the full bean, so the listener can read fields beyond the
                            // list.
                            listenner.OnBusListSuccess(bean);
                        }else{
                            listenner.OnBusListFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    }else{
                        listenner.OnBusListException(exception);
                    }

                }
            });
        }

    }

    /**
     * Builds the request for transaction "getBusinOptional"; its rows are read with the
     * ListKeys.GET_BUS_TYPES keys.
     */
    private class DevListProc extends BaseProtocalListV2 {

        private String mScreenid;
        private String mAmount;
        private String mPage;
        private String mInterfacetype;

        public DevListProc(String screenid, String amount,String page,String interfacetype) {
            super();
            this.mScreenid = screenid;
            this.mAmount = amount;
            this.mPage = page;
            this.mInterfacetype = interfacetype;

        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // LinkedHashMap keeps the fields in the order they are put here.
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("SCREENID", mScreenid);
            map.put("AMOUNT", mAmount);
            map.put("INTERFACETYPE", mInterfacetype);
            map.put("PAGE", mPage);
            // Always asks for 20 rows per page; callers choose only the page number.
            map.put("ROWS", "20");
            // Coordinates are read from DataContext at request time on the worker thread, not when
            // the list was requested.
            map.put("CHECKX", DataContext.getInstance().getCheckX());
            map.put("CHECKY", DataContext.getInstance().getCheckY());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getBusinOptional";
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_BUS_TYPES;
        }

    }

}
