/*
 * Requests the properties of one terminal, chosen by the id passed in, on a worker thread and
 * hands the resulting map to a listener. DetailTask runs DetailProc, whose parameters carry the
 * transaction code, the stored phone number and the id, then passes the response to
 * ZftUtils.dealResp for routing.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IProductDetailBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductDetailBizImpl implements IProductDetailBiz {
    @Override
    public void getProductDetail(String id, OnProductDetailListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new DetailTask(id, listenner));
    }

    private class DetailTask implements Runnable{

        private String id;
        private OnProductDetailListenner listenner;

        public DetailTask(String id, OnProductDetailListenner listenner) {
            this.id = id;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // Blocks the pool thread until the request returns a bean.
            final RespBean respBean = new DetailProc(id).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    listenner.onDetailSuccess(bean.getMap());
                }

                // The error code is dropped; the listener receives only the message.
                @Override
                public void onFail(String errCode, String msg) {
                    listenner.onDetailError(msg);
                }

                @Override
                public void onException(String errInfo) {
                    listenner.onDetailException(errInfo);
                }
            });
        }
    }

    private class DetailProc extends BaseProtocalV2{

        private String id;

        public DetailProc(String id) {
            this.id = id;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("TRANCODE", mTranCode);
            paramsMap.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // The id argument is sent under the TERMCODE key.
            paramsMap.put("TERMCODE", id);
            return paramsMap;
        }

        @Override
        protected String setTrancode() {
            return "getTermProperty";
        }
    }
}
