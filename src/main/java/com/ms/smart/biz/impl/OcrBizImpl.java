/*
 * Sends a bank card photo for recognition and returns the recognised fields. getOcrBankInfo queues
 * OcrTextTask on the pool from ThreadHelper.getCashedUtil() and returns. The task sends OcrProc
 * and passes the result to ZftUtils.dealResp. Its ProcHelper callbacks give the listener the
 * response map, the failure message, or the exception message.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IOcrBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 拍照读卡（银行卡）识别的业务层接口实现类
 */
public class OcrBizImpl implements IOcrBiz {

    /**
     * 获取银行卡识别-请求
     * @param recognitionphoto
     * @param listenner
     */
    @Override
    public void getOcrBankInfo(String recognitionphoto, OnGetOcrBankListenner listenner) {
        // The photo string is stored as is, and the request is built later when the pool runs the
        // task.
        ThreadHelper.getCashedUtil().execute(new OcrTextTask(recognitionphoto,listenner));
    }

    /**
     * 银行卡识别-线程
     */
    private class OcrTextTask implements Runnable{
        private String recognitionphoto;
        private IOcrBiz.OnGetOcrBankListenner listener;

        public OcrTextTask(String recognitionphoto, OnGetOcrBankListenner listener) {
            this.recognitionphoto=recognitionphoto;
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new OcrProc(recognitionphoto).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The listener gets the bean's map rather than the bean itself.
                    listener.onGetOcrBankSuccess(bean.getMap());
                }

                @Override
                public void onFail(String rspCd, String rspMsg) {
                    // rspCd is dropped, and the listener sees only rspMsg.
                    listener.onGetOcrBankFail(rspMsg);
                }

                @Override
                public void onException(String msg) {
                    listener.onGetOcrBankException(msg);
                }
            });
        }
    }

    /**
     * 银行卡识别-协议
     */
    private class OcrProc extends BaseProtocalV2{
        String recognitionphoto;

        public OcrProc(String recognitionphoto) {
            this.recognitionphoto=recognitionphoto;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Insertion order is kept, so the body goes out as TRANCODE, PHONENUMBER,
            // RECOGNITIONPHOTO.
            Map<String, String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // The photo string is sent unchanged, in whatever encoding the caller produced, with
            // no size or empty check here.
            map.put("RECOGNITIONPHOTO",recognitionphoto);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getBankCardInfo";
        }
    }
}
