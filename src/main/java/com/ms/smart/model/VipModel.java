/*
 * Sends the membership-level upgrade request off the calling thread and reports the outcome
 * through a DataSuccess callback. stockholderUpgrade puts the level id under the key "LEVELID" and
 * hands a ModelTask to the shared cached executor. The task builds a ModelProc that carries the
 * transaction code "paymentChannel" and that map, runs its request, and lets ZftUtils.dealResp
 * route the response to one of three handlers. Success forwards the response map, while the
 * failure and exception paths both end in onFail with a single string, so the caller cannot tell
 * them apart.
 */
package com.ms.smart.model;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.contract.VipContract;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class VipModel implements VipContract.MyModel {
    @Override
    public void stockholderUpgrade(String levelId, VipContract.DataSuccess dataSuccess) {
        Map<String,String> map = new LinkedHashMap<>();
        map.put("LEVELID",levelId);
        // The request runs on the cached thread pool, so the caller returns at once and learns the
        // result only through dataSuccess.
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "paymentChannel",map));
    }

    /**
     * Holds the callback, transaction code and request fields captured when stockholderUpgrade
     * runs, for use on the worker thread.
     */
    private static class ModelTask implements Runnable {
        private final VipContract.DataSuccess mDataSuccess;
        private String tranCode;
        private final Map<String, String> mStringMap;

        public ModelTask(VipContract.DataSuccess mDataSuccess, String tranCode, Map<String, String> stringMap) {
            this.mDataSuccess = mDataSuccess;
            this.tranCode = tranCode;
            this.mStringMap = stringMap;
        }

        @Override
        public void run() {
            ModelProc mProc = new ModelProc(tranCode,mStringMap);
            // 处理响应结果
            ZftUtils.dealResp(mProc.executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    mDataSuccess.onSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String code, String message) {
                    mDataSuccess.onFail(message);
                }

                @Override
                public void onException(String s) {
                    mDataSuccess.onFail(s);
                }
            });
        }
    }

    /**
     * Supplies the two values BaseProtocalV2 asks for: the extra request fields and the
     * transaction code.
     */
    private static class ModelProc extends BaseProtocalV2 {
        private String tranCode;
        private final Map<String, String> mStringMap;

        public ModelProc(String tranCode, Map<String, String> stringMap) {
            this.tranCode = tranCode;
            this.mStringMap = stringMap;
        }
        @Override
        protected Map<String, String> getSpecalMap() {
            return mStringMap;
        }

        @Override
        protected String setTrancode() {
            return tranCode;
        }
    }
}
