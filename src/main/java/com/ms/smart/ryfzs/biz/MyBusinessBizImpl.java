/*
 * Requests the merchant/merchantActiveType list for the stored agent id and an app name taken from
 * a string resource. getMyBusiness queues GetMyBusinessTask on the executor from
 * ThreadHelper.getCashedUtil(), which runs the request there and then posts the result handling
 * through UIUtils.postTaskSafely. In that posted step, a non-null exception info selects the
 * exception callback, response code "00" the success callback with the whole bean, and any other
 * code the fail callback.
 */
package com.ms.smart.ryfzs.biz;

import com.ms.smart.R;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.config.ListKeys;
import com.ms.smart.ryfzs.base.BaseProtocalListV2Ryfzs;
import com.ms.smart.ryfzs.viewinterface.IMyBusinessBiz;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyBusinessBizImpl implements IMyBusinessBiz{


    @Override
    public void getMyBusiness(OnMyBusinessListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetMyBusinessTask(listener));
    }

    private class GetMyBusinessTask implements Runnable {

        private OnMyBusinessListener listener;

        public GetMyBusinessTask(OnMyBusinessListener listener){
            this.listener = listener;
        }

        @Override
        public void run() {
            // The request runs on the executor's thread; bean is final so the posted Runnable can
            // read it.
            final RespListBean bean = new GetMyBusinessProc().executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")) {
                            listener.onMyBusinessSuccess(bean);
                        } else {
                            listener.onMyBusinessFail(bean.getRespCode(), bean.getRespMsg());
                        }
                    } else {
                        listener.onMyBusinessException(excpInfo);
                    }
                }
            });
        }
    }

    private class GetMyBusinessProc extends BaseProtocalListV2Ryfzs{

        @Override
        protected String setTrancode() {
            return "merchant/merchantActiveType";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("AGENTID", SharedPrefsUtil.Companion.getInstance().getAgentId());
            // APPNAME is read from the checkVerName string resource each time the request map is
            // built.
            map.put("APPNAME", UIUtils.getString(R.string.checkVerName));
            return map;
        }

        /**
         * Only the row keys are supplied; no response-level key array is overridden.
         */
        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_MY_BUSINESS;
        }
    }

}
