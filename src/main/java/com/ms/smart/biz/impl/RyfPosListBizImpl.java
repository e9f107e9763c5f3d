/*
 * Lists the terminals bound to the stored phone number and unbinds a terminal by termid.
 * getRyfPosList queues a GetPosListTask that runs a BaseProtocalListV2 request and hands the
 * RespListBean to ZftUtils.dealResp with a ProcListHelper. That request takes its list keys from
 * ListKeys.GET_RYFPOS_LIST and its extra response key is MAXBINDNUM. unbindDevice queues an
 * UnbindDeviceTask that runs a BaseProtocalV2 request the same way, with a ProcHelper. The two
 * flows share nothing but the executor.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IRyfPosListBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ProcListHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RyfPosListBizImpl implements IRyfPosListBiz {

    @Override
    public void getRyfPosList(IRyfPosListBiz.OnPosListListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetPosListTask(listenner));
    }

    @Override
    public void unbindDevice(String termid, OnUnbindDeviceListener listener) {
        ThreadHelper.getCashedUtil().execute(new UnbindDeviceTask(termid, listener));
    }

    private class GetPosListTask implements Runnable {
        private IRyfPosListBiz.OnPosListListenner mListenner;

        public GetPosListTask(IRyfPosListBiz.OnPosListListenner listenner) {
            this.mListenner = listenner;
        }

        @Override
        public void run() {
            final RespListBean bean = new GetPosListProc().executeRequest();

            ZftUtils.dealResp(bean, new ProcListHelper() {

                @Override
                public void onSuccess(RespListBean bean) {
                    // The list is delivered first and the map second, as two separate callbacks on
                    // the same listener.
                    mListenner.onPosListSuccess(bean.getList());
                    mListenner.onPosMapSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    // Failure passes the response code along with the message; exceptions pass
                    // only their info text.
                    mListenner.onPosListFail(code, message);
                }

                @Override
                public void onException(String info) {
                    mListenner.onPosListException(info);
                }
            });
        }
    }

    private class GetPosListProc extends BaseProtocalListV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // The list keys are the shared ListKeys.GET_RYFPOS_LIST array, so changing that array
            // changes this request too.
            return ListKeys.GET_RYFPOS_LIST;
        }

        @Override
        protected String[] initRespKeyArr() {
            // Returns a one-element array holding MAXBINDNUM, built anew on each call.
            return new String[]{"MAXBINDNUM"};
        }

        @Override
        protected String setTrancode() {
            return "getUserTermsList";
        }
    }

    private class UnbindDeviceTask implements Runnable {

        private String termid;
        private OnUnbindDeviceListener listener;

        public UnbindDeviceTask(String termid, OnUnbindDeviceListener listener) {
            this.termid = termid;
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean bean = new UnbindDeviceProc(termid).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    listener.onUnbindDeviceSuccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onUnbindDeviceFail(message);
                }

                @Override
                public void onException(String info) {
                    // An exception's info text goes to onUnbindDeviceFail just like a server
                    // message, so the listener has a single failure path.
                    listener.onUnbindDeviceFail(info);
                }
            });
        }
    }

    private class UnbindDeviceProc extends BaseProtocalV2 {
        private String termid;

        public UnbindDeviceProc(String termid) {
            this.termid = termid;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // Only termid is put in the map, under TERMID; no TRANCODE or PHONENUMBER entry is
            // added here.
            map.put("TERMID", termid);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "unBind";
        }
    }
}
