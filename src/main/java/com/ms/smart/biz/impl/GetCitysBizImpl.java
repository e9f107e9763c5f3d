/*
 * Loads the list of cities under one province code. getCitys queues a GetCityTask on the cached
 * pool. The task runs GetCitysProc, whose rows are parsed with the same key set as the province
 * lists. It then posts a Runnable through UIUtils.postTaskSafely that calls exactly one listener
 * method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IGetCitysBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetCitysBizImpl implements IGetCitysBiz {


    @Override
    public void getCitys(String provCode, GetCitysListener listener) {
        ThreadHelper.getCashedUtil().execute(
                new GetCityTask(provCode,listener));
    }

    private class GetCitysProc extends BaseProtocalListV2{

        private String provCode;

        public GetCitysProc(String provCode) {
            this.provCode = provCode;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            // PARCOD carries the province code passed to getCitys, forwarded without checks.
            map.put("PARCOD",provCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Reuses ListKeys.GET_PROVINCES as the row keys, so city rows are read with the same
            // field names as province rows.
            return ListKeys.GET_PROVINCES;
        }

        @Override
        protected String setTrancode() {
            return "199032";
        }
    }

    private class GetCityTask implements Runnable{

        private String provCode;
        private GetCitysListener listener;

        public GetCityTask(String provCode, GetCitysListener listener) {
            this.listener = listener;
            this.provCode = provCode;
        }

        @Override
        public void run() {
            // Declared final so the posted Runnable below can capture it.
            final RespListBean bean = new GetCitysProc(provCode).executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excptInfo = bean.getExcpInfo();
                    // A non-null exception message takes precedence over the response code. Only
                    // when it is null is the code checked, and only "00" counts as success and
                    // passes the parsed list.
                    if(excptInfo == null) {
                        String respCode = bean.getRespCode();
                        if(respCode.equals("00")) {
                            listener.onGetCitysSuccess(bean.getList());
                        } else {
                            listener.onGetCitysFail(bean.getRespMsg());
                        }
                    } else {
                        listener.onGetCitysException(excptInfo);
                    }
                }
            });

        }
    }
}
