/*
 * Uploads a feedback text as an isBossThroughTrain request on a worker thread and returns the
 * server's response map through the listener. TrainTask runs TrainProc and maps
 * ZftUtils.dealResp's success, fail and exception callbacks one for one onto the matching
 * OnTrainListener methods.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ITrainBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrainBizImpl implements ITrainBiz {
    @Override
    public void upFeedbackContent(String feedbackContent, OnTrainListener listener) {
        ThreadHelper.getCashedUtil().execute(new TrainTask(feedbackContent, listener));
    }


    private class TrainTask implements Runnable {
        private String feedbackContent;
        private OnTrainListener listenner;

        public TrainTask(String contents, OnTrainListener listener) {
            // The constructor parameter is named contents but is stored as feedbackContent and
            // sent as DETAIL.
            this.feedbackContent = contents;
            this.listenner = listener;
        }

        @Override
        public void run() {
            RespBean resp = new TrainProc(feedbackContent).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // The whole response map is passed on, so the listener reads any returned
                    // fields itself.
                    listenner.onTrainSuccess(resp.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listenner.onTrainFail(code, msg);
                }

                @Override
                public void onException(String msg) {
                    listenner.onTrainException(msg);
                }
            });
        }
    }

    private class TrainProc extends BaseProtocalV2 {
        private String feedbackContent;


        public TrainProc(String contents) {
            this.feedbackContent = contents;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // Unlike the other requests in this document, this one identifies the user by merchant
            // id and account name rather than by phone number.
            map.put("TRANCODE", mTranCode);
            map.put("MERCID", SharedPrefsUtil.Companion.getInstance().getMercId());//商户Id
            // The account name is read from DataContext when the request is built, so it must
            // already be loaded there before upFeedbackContent runs.
            map.put("ACTNAME", DataContext.getInstance().getAccountName());//账户名称
            map.put("DETAIL", feedbackContent);//传入的内容
            return map;
        }

        @Override
        protected String setTrancode() {
            return "isBossThroughTrain";
        }
    }
}
