/*
 * Loads a list of areas. getAreaReq runs an AreaReqProc request on the executor from
 * ThreadHelper.getCashedUtil(), then posts the outcome through UIUtils.postTaskSafely. There it
 * picks one of the three listener callbacks itself, without ZftUtils.dealResp. The level argument
 * is what goes out as PARCOD.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalListV2;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.biz.inter.IAreaReqBiz;
import com.ms.smart.config.ListKeys;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the districts under a city code (199033, as GetAreasBizImpl).
 */
public class AreaReqBizImpl implements IAreaReqBiz {
    @Override
    public void getAreaReq(final String point, final String level, final OnAreaReqListener listener) {
        ThreadHelper.getCashedUtil().execute(new Runnable() {
            @Override
            public void run() {
                final RespListBean bean = new AreaReqProc(level).executeRequest();
                UIUtils.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        String excpInfo = bean.getExcpInfo();
                        // Exception text takes precedence over any response code. Otherwise only
                        // "00" is a success, and any other code goes to onAreaReqFail with the
                        // response message, e.g. "01" gives onAreaReqFail(respMsg). A null code
                        // also lands there, since "00".equals(null) is false.
                        if (excpInfo != null) {
                            listener.onAreaReqException(excpInfo);
                        } else if ("00".equals(bean.getRespCode())) {
                            listener.onAreaReqSuccess(bean.getList());
                        } else {
                            listener.onAreaReqFail(bean.getRespMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Static, so the request object holds no reference to the outer biz object.
     */
    private static class AreaReqProc extends BaseProtocalListV2 {
        private final String parCode;

        AreaReqProc(String parCode) {
            this.parCode = parCode;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<String, String>();
            map.put("TRANCODE", this.mTranCode);
            map.put("PARCOD", parCode);
            return map;
        }

        @Override
        public String[] initListKeyArr() {
            // Rows of the returned list are read with the GET_PROVINCES keys.
            return ListKeys.GET_PROVINCES;
        }

        @Override
        protected String setTrancode() {
            return "199033";
        }
    }
}
