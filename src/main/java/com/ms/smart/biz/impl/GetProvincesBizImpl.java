/*
 * Loads province lists through two requests that differ only in transaction code: getProvinces
 * uses GetProvincesProc and getAllProvinces uses GetAllProvincesProc. Each public method queues
 * its own task on the cached pool. The task runs the request, then posts a Runnable through
 * UIUtils.postTaskSafely that checks the RespListBean and calls one of the same three
 * GetProvincesListener methods. Both requests parse rows with ListKeys.GET_PROVINCES, so callers
 * get lists of the same shape from either method.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IGetProvincesBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetProvincesBizImpl implements IGetProvincesBiz {

    @Override
    public void getProvinces(GetProvincesListener listener) {
        ThreadHelper.getCashedUtil().execute(
                new GetProvinceTask(listener));
    }

    @Override
    public void getAllProvinces(GetProvincesListener listener) {
        ThreadHelper.getCashedUtil().execute(
                new GetAllProvinceTask(listener));
    }

    /**
     * Sends only the transaction code; no user or region parameter is added.
     */
    private class GetAllProvincesProc extends BaseProtocalListV2{


        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Uses the same row keys as GetProvincesProc and the city request.
            return ListKeys.GET_PROVINCES;
        }

        @Override
        protected String setTrancode() {
            return "findOpenProvince";
        }
    }


    private class GetProvincesProc extends BaseProtocalListV2{


        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            return ListKeys.GET_PROVINCES;
        }

        @Override
        protected String setTrancode() {
            return "199031";
        }
    }

    private class GetAllProvinceTask implements Runnable{

        private GetProvincesListener listener;

        public GetAllProvinceTask(GetProvincesListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Declared final so the posted Runnable can capture it.
            final RespListBean bean = new GetAllProvincesProc().executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excptInfo = bean.getExcpInfo();
                    // Exception text takes precedence. Only when it is null is the response code
                    // read: "00" gives success with the parsed list, and any other code gives the
                    // server message.
                    if(excptInfo == null) {
                        String respCode = bean.getRespCode();
                        if(respCode.equals("00")) {
                            listener.onGetProvincesSuccess(bean.getList());
                        } else {
                            listener.onGetProvincesFail(bean.getRespMsg());
                        }
                    } else {
                        listener.onGetProvincesException(excptInfo);
                    }
                }
            });

        }
    }

    private class GetProvinceTask implements Runnable{

        private GetProvincesListener listener;

        public GetProvinceTask(GetProvincesListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Handles the result exactly as GetAllProvinceTask does, apart from the request class,
            // so keep the two result blocks in step when changing either.
            final RespListBean bean = new GetProvincesProc().executeRequest();

            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excptInfo = bean.getExcpInfo();
                    if(excptInfo == null) {
                        String respCode = bean.getRespCode();
                        if(respCode.equals("00")) {
                            listener.onGetProvincesSuccess(bean.getList());
                        } else {
                            listener.onGetProvincesFail(bean.getRespMsg());
                        }
                    } else {
                        listener.onGetProvincesException(excptInfo);
                    }
                }
            });

        }
    }
}
