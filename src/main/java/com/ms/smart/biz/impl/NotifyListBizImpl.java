/*
 * Loads the notification list of one type, for either a first load or a refresh. Both public
 * methods queue a task on the pool from ThreadHelper.getCashedUtil(). Both tasks send the same
 * GetNotifiesProc request, and they differ only in which listener interface receives the result.
 * That result is the list, the failure code and message, or the exception message. The request
 * carries the stored phone number, the type, and an app name read from the string resource
 * checkVerName.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.INotifyListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 展示消息通知业务层的接口实现类
 */
public class NotifyListBizImpl implements INotifyListBiz{

    /**
     * 获取通知列表-请求
     * @param type
     * @param listener
     */
    @Override
    public void getNotifies(String type, final OnNotifiesListener listener) {
        // Returns at once, and the list arrives through the listener from the queued task.
        ThreadHelper.getCashedUtil().execute(new GetNotifiesTask(type,listener));
    }

    /**
     * 刷新通知列表-请求
     * @param type
     * @param listener
     */
    @Override
    public void refreshNotifies(String type, final OnRefreshNotifiesListener listener) {
        // Queues the same request as getNotifies, but the results go to the refresh listener's
        // callbacks.
        ThreadHelper.getCashedUtil().execute(new RefreshNotifiesTask(type,listener));
    }

    /**
     * 获取通知列表-线程
     */
    private class GetNotifiesTask implements Runnable{
        private String type;
        private OnNotifiesListener listener;

        public GetNotifiesTask(String type, OnNotifiesListener listener) {
            this.type = type;
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetNotifiesProc(type).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    // Only the list inside the RespListBean is handed on.
                    listener.onNotifiesSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    // Both the code and the message are passed on, so the listener can branch on
                    // the code.
                    listener.onNotifiesFail(code,msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onNotifiesException(msg);
                }
            });
        }
    }

    /**
     * 获取通知列表-协议
     */
    private class GetNotifiesProc extends BaseProtocalListV2{
        private String type;

        public GetNotifiesProc(String type){
            this.type=type;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            // Here the phone is sent under MERPHONENUMBER rather than PHONENUMBER.
            map.put("MERPHONENUMBER",phoneNumber);
            // The type is sent unchanged as REFTYPE, with no empty or null check.
            map.put("REFTYPE",type);
            // APPNAME is read from the string resource checkVerName through UIUtils each time the
            // map is built.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_NOTIFIE_LIST;
        }

        @Override
        protected String setTrancode() {
            return "pushMsgQuery";
        }
    }

    /**
     * 刷新通知列表-线程
     */
    private class RefreshNotifiesTask implements Runnable{

        private String type;
        private OnRefreshNotifiesListener listener;
        public RefreshNotifiesTask(String type,OnRefreshNotifiesListener listener){
            this.type=type;
            this.listener=listener;
        }

        @Override
        public void run() {
            // A refresh builds the very same GetNotifiesProc as a first load, so for the same type
            // the request body is identical. Only the callbacks that receive the outcome differ.
            ZftUtils.dealResp(new GetNotifiesProc(type).executeRequest(), new ProcListHelper() {
                @Override
                public void onSuccess(RespListBean bean) {
                    listener.onRefreshNotifiesSuccess(bean.getList());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onRefreshNotifiesFail(code,msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onRefreshNotifiesException(msg);
                }
            });
        }
    }
}
