/*
 * Saves the user's chosen collection code and channel on the server with an "updateBusinessChoice"
 * request. UpdateChoice queues an UpdateChoiceTask on the cached executor. The task builds an
 * UpdateChoiceProc, runs its blocking request, and lets ZftUtils.dealResp pick the success, fail
 * or exception callback, each of which is forwarded to the listener. The phone number is taken
 * from shared preferences when the request fields are built.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IUpdateChoiceBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateChoiceBizImpl implements IUpdateChoiceBiz {

    private class UpdateChoiceProc extends BaseProtocalV2 {
        private String mTmercid;
        private String mAgtorg;

        public UpdateChoiceProc(String tmercid, String agtorg) {
            mTmercid = tmercid;
            mAgtorg = agtorg;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // A null merchant id is sent as an empty string, so the TMERCID key always carries a
            // non-null value; AGTORG is put exactly as given.
            if (mTmercid == null)
                map.put("TMERCID", "");
            else
                map.put("TMERCID", mTmercid);
            map.put("AGTORG", mAgtorg);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "updateBusinessChoice";
        }

    }

    private class UpdateChoiceTask implements Runnable {
        private OnUpdateChoiceListener listener;
        private String mTmercid;//发用的收款码id
        private String mAgtorg;//收款码的通道种类

        public UpdateChoiceTask(String tmercid, String agtorg,
                                OnUpdateChoiceListener listener) {
            this.listener = listener;
            mTmercid = tmercid;
            mAgtorg = agtorg;
        }

        @Override
        public void run() {
            RespBean respBean = new UpdateChoiceProc(mTmercid, mAgtorg).executeRequest();
            // On success the whole response map goes to the listener; on failure only the message
            // is kept and the response code is dropped.
            ZftUtils.dealResp(respBean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean respBean) {
                    listener.UpdateChoiceSuccess(respBean.getMap());

                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.UpdateChoiceFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {

                    listener.UpdateChoiceException(excpInfo);
                }
            });
        }

    }

    @Override
    public void UpdateChoice(String tmercid, String agtorg, OnUpdateChoiceListener listener) {
        ThreadHelper.getCashedUtil().execute(new UpdateChoiceTask(tmercid, agtorg, listener));

    }
}
