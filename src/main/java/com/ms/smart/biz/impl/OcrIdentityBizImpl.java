/*
 * Sends an ID card photo and its card type for recognition, then returns the recognised fields.
 * getOcrIdentityInfo queues OcrIdentityTask on the pool from ThreadHelper.getCashedUtil() and
 * returns at once. The task sends OcrIdentityProc and passes the result to ZftUtils.dealResp. Its
 * ProcHelper callbacks hand the listener the response map, the failure message, or the exception
 * message.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IOcrIdentityBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 法人身份信息识别业务层接口的实现类
 */
public class OcrIdentityBizImpl implements IOcrIdentityBiz {
    @Override
    public void getOcrIdentityInfo(String imgDate, String idcardtype, IOcrIdentityBiz.OnGetOcrIdentityListenner listenner) {
        // The result reaches the caller only through the listener, never as a return value.
        ThreadHelper.getCashedUtil().execute(new OcrIdentityTask(imgDate,idcardtype,listenner));
    }

    private class OcrIdentityTask implements Runnable {
        private String imgDate;
        private String idcardtype;
        private IOcrIdentityBiz.OnGetOcrIdentityListenner listener;
        public OcrIdentityTask(String imgDate, String idcardtype, IOcrIdentityBiz.OnGetOcrIdentityListenner listener) {
            this.imgDate=imgDate;
            this.idcardtype=idcardtype;
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new OcrIdentityProc(imgDate,idcardtype).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The listener receives the bean's map, not the RespBean itself.
                    listener.onGetOcrIdentitySuccess(bean.getMap());
                }

                @Override
                public void onFail(String rspCd, String rspMsg) {
                    // rspCd is discarded, and the listener sees only rspMsg.
                    listener.onGetOcrIdentityFail(rspMsg);
                }

                @Override
                public void onException(String msg) {
                    listener.onGetOcrIdentityException(msg);
                }
            });
        }
    }

    private class OcrIdentityProc extends BaseProtocalV2 {
        String imgDate;
        String idcardtype;
        public OcrIdentityProc(String imgDate, String idcardtype) {
            this.imgDate=imgDate;
            this.idcardtype=idcardtype;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map=new LinkedHashMap<>();
            // Insertion order is kept, so the body goes out as TRANCODE, PHONENUMBER,
            // RECOGNITIONPHOTO, IDCARDTYPE.
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // imgDate is sent under the same RECOGNITIONPHOTO key that the bank card request uses,
            // with idcardtype alongside as IDCARDTYPE. Neither value is checked for null or empty
            // here.
            map.put("RECOGNITIONPHOTO",imgDate);
            map.put("IDCARDTYPE",idcardtype);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getIdCardInfo";
        }
    }
}
