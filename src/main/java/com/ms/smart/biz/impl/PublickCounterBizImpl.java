/*
 * Asks for the payment channels for a pay type, forwarding caller-supplied JSON parameters as
 * request fields. getPayChannel queues a PublickCounterTask. The task runs PublickCounterProc and
 * posts a Runnable that picks success, failure or exception for the listener; success receives the
 * whole bean, including extra response keys. PublickCounterProc merges fixed fields with the
 * top-level entries of the param JSON object.
 */
package com.ms.smart.biz.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IPublickCounterBiz;
import com.ms.smart.config.ListExtraKeys;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class PublickCounterBizImpl implements IPublickCounterBiz {

    @Override
    public void getPayChannel(String paytype, String param, OnPublickCounterListener listener) {
        ThreadHelper.getCashedUtil().execute(new PublickCounterTask(paytype, param, listener));
    }

    private class PublickCounterTask implements Runnable{

        private String param;
        private String paytype;
        private OnPublickCounterListener mListener;

        public PublickCounterTask(String paytype, String param, OnPublickCounterListener listener) {
            this.param = param;
            this.mListener = listener;
            this.paytype = paytype;
        }

        @Override
        public void run() {
            // Blocks the pool thread; handling is then posted through UIUtils.postTaskSafely.
            final RespListBean bean = new PublickCounterProc(paytype,param).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // excpInfo is checked first; only when it is absent does "00" select success,
                    // and any other code goes to failure with code and message.
                    if (excpInfo == null) {
                        if (bean.getRespCode().equals("00")){
                            mListener.onPublickCounterSuccess(bean);
                        }else {
                            mListener.onPublickCounterFail(bean.getRespCode(),bean.getRespMsg());
                        }
                    }else {
                        mListener.onPublickCounterException(excpInfo);
                    }
                }
            });
        }
    }

    private class PublickCounterProc extends BaseProtocalListV2{

        private String param;
        private String paytype;

        public PublickCounterProc(String paytype,String param) {
            this.param = param;
            this.paytype = paytype;
        }


        @Override
        public String[] initListKeyArr() {
            return ListKeys.PUBLICK_COUNTER_LIST;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("TRANCODE", mTranCode);
            paramsMap.put("PAYTYPE", paytype);
            paramsMap.put("BUYVERSION", "1.0.2");
            // Flatten the JSON params; non-string values are sent as JSON text
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String,JsonElement>>(){}.getType();
            // Gson returns null for a null param, in which case only the three fixed fields are
            // sent.
            Map<String, JsonElement> map = gson.fromJson(param, type);
            if (map != null){
                // Entries are put after the fixed fields, so a JSON key named TRANCODE, PAYTYPE or
                // BUYVERSION replaces that value while keeping its earlier position. Example:
                // {"a":"x","b":5,"c":{"d":1}} adds a=x, b=5 and c={"d":1}, and the string x is
                // sent without its quotes.
                for (Map.Entry<String,JsonElement> entry:map.entrySet()) {
                    if(entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                        paramsMap.put(entry.getKey(), entry.getValue().getAsString());
                    }
                    else {
                        paramsMap.put(entry.getKey(),new Gson().toJson(entry.getValue()));
                    }
                }
            }
            return paramsMap;
        }

        @Override
        protected String[] initRespKeyArr() {
            return ListExtraKeys.PUBLICK_COUNTER_LIST;
        }

        @Override
        protected String setTrancode() {
            return "paymentChannel";
        }
    }
}
