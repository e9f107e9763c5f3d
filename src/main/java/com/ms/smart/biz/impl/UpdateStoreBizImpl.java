/*
 * Sends a new store name to the server on a background thread and reports the result to a
 * listener. updateStore queues an UpdateStoreTask on the shared cached executor. The task runs
 * UpdateStoreProc synchronously, then passes the RespBean to ZftUtils.dealResp with a ProcHelper
 * whose three overrides forward to the listener. A server failure and an exception both end in
 * onUpdateStoreFail, so the listener can only tell them apart by the message text.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpdateStoreBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateStoreBizImpl implements IUpdateStoreBiz {
    @Override
    public void updateStore(String storeName, OnUpdateStoreListener listener) {
        ThreadHelper.getCashedUtil().execute(new UpdateStoreTask(storeName, listener));
    }

    /**
     * 外部调用：更新成功或失败的回调
     */
    private class UpdateStoreTask implements Runnable {
        private String storeName;
        private OnUpdateStoreListener listenner;

        public UpdateStoreTask(String storeName, OnUpdateStoreListener listenner) {
            this.storeName = storeName;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // executeRequest blocks this worker thread until the reply, or the error, is wrapped
            // in the RespBean.
            RespBean resp = new UpdateStoreProc(storeName).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // On success the listener gets back the name that was sent, not a value read
                    // from the reply.
                    listenner.onUpdateStoreSucceed(storeName);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onUpdateStoreFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onUpdateStoreFail(excpInfo);
                }
            });


        }
    }

    /**
     * 申请更新门店
     */
    private class UpdateStoreProc extends BaseProtocalV2 {
        private String storeName;

        public UpdateStoreProc(String storeName) {
            this.storeName = storeName;
        }

        @Override
        protected String setTrancode() {
            //更新门店名称
            return "updateMerchantInfo";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // The map holds only BUSNAME; unlike the other requests shown, it has no TRANCODE
            // entry.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("BUSNAME", storeName);
            return map;
        }

        @Override
        protected String initUrl() {
            // The endpoint is a fixed merchant base path with the transaction code appended, so
            // this request's path ends in updateMerchantInfo.
            return "http://api.example:8906/merchant/" + mTranCode;
        }
    }
}
