/*
 * Sends image identification requests off the calling thread. Each overload packs the image URL,
 * and SN when given, into an ordered map. It then hands a ModelTask to the shared executor. The
 * task builds a ModelProc with transaction code imageIdentification, runs it, and routes the
 * response through ZftUtils.dealResp to the caller's DataSuccess.
 */
package com.ms.smart.cloudface;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class CloudFaceModel implements CloudFaceContract.MyModel {

    @Override
    public void imageIdentification(String imgurl, CloudFaceContract.DataSuccess dataSuccess) {
        // A LinkedHashMap keeps IMGURL ahead of SN in insertion order, and a null imgurl is stored
        // as a null value instead of being rejected.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("IMGURL", imgurl);
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "imageIdentification", map));
    }

    @Override
    public void imageIdentification(String imgurl, String sn, CloudFaceContract.DataSuccess dataSuccess) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("IMGURL", imgurl);
        map.put("SN", sn);
        ThreadHelper.getCashedUtil().execute(new ModelTask(dataSuccess, "imageIdentification", map));
    }

    /**
     * 请求任务
     */
    private static class ModelTask implements Runnable {
        private final CloudFaceContract.DataSuccess mDataSuccess;
        private final String tranCode;
        /**
         * This empty TreeMap is kept only by the two-argument constructor; the three-argument one
         * replaces it with the caller's map reference.
         */
        private Map<String, String> map = new TreeMap<>();

        public ModelTask(CloudFaceContract.DataSuccess dataSuccess, String tranCode) {
            this.mDataSuccess = dataSuccess;
            this.tranCode = tranCode;
        }

        public ModelTask(CloudFaceContract.DataSuccess dataSuccess, String tranCode, Map<String, String> map) {
            this.mDataSuccess = dataSuccess;
            this.tranCode = tranCode;
            this.map = map;
        }

        @Override
        public void run() {
            // The request runs to completion on this worker before dealResp sees its response.
            RespBean respBean = new ModelProc(tranCode, map).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    mDataSuccess.onSuccess(bean.getMap(), bean.getRespMsg());
                }

                // Server failure and exception both become DataSuccess.onFail with just the
                // message. The tranCode given here is dropped, so callers cannot tell the two
                // cases apart.
                @Override
                public void onFail(String tranCode, String message) {
                    mDataSuccess.onFail(message);
                }

                @Override
                public void onException(String message) {
                    mDataSuccess.onFail(message);
                }
            });
        }
    }

    /**
     * 服务器访问流程
     */
    private static class ModelProc extends BaseProtocalV2 {
        private final String tranCode;
        private Map<String, String> mStringStringMap = new TreeMap<>();

        /**
         * Keeps the given map by reference in place of the TreeMap default. getSpecalMap returns
         * it unchanged, so a null map passed in comes back as null.
         */
        public ModelProc(String tranCode, Map<String, String> stringStringMap) {
            this.tranCode = tranCode;
            this.mStringStringMap = stringStringMap;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            return mStringStringMap;
        }

        @Override
        protected String setTrancode() {
            return tranCode;
        }
    }
}
