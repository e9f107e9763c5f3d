/*
 * Uploads a merchant's qualification details held in an UploadMerchantBean and reports only
 * whether the upload worked. uploadMerchantInfo queues a QualificationTask. The task runs
 * QualificationProc, whose map copies fields from the bean, and routes the response through
 * ZftUtils.dealResp to the listener.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.bean.UploadMerchantBean;
import com.ms.smart.biz.inter.IQualificationBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class QualificationBizImpl implements IQualificationBiz {


    private static final String TAG = "QualificationBizImpl";
    @Override
    public void uploadMerchantInfo(UploadMerchantBean map, OnQualificationListener listener) {
        ThreadHelper.getCashedUtil().execute(new QualificationTask(map,listener));
    }

    private class QualificationTask implements Runnable {

        private UploadMerchantBean params;
        private OnQualificationListener listener;

        public QualificationTask(UploadMerchantBean params, OnQualificationListener listener) {
            this.params = params;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The same bean object the caller passed is held by task and request alike until the
            // map is built from it.
            final RespBean respBean = new QualificationProc(params).executeRequest();
            ZftUtils.dealResp(respBean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // Success carries no data; the response content is not read.
                    listener.onSuccess();
                }

                @Override
                public void onFail(String errCode, String msg) {
                    listener.onFail(msg);
                }

                // Exceptions go to the same onFail as server failures, so the listener cannot tell
                // them apart, and a failure's code is dropped.
                @Override
                public void onException(String errInfo) {
                    listener.onFail(errInfo);
                }
            });
        }
    }

    private class QualificationProc extends BaseProtocalV2{

        private UploadMerchantBean params;

        public QualificationProc(UploadMerchantBean params) {
            this.params = params;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Unlike the other requests here, this map has no TRANCODE or PHONENUMBER entry;
            // CUSTOMERID is what names the merchant.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("CUSTOMERID", params.getCUSTOMERID());
            map.put("IDPICURL", params.getIDPICURL());
            map.put("CARDPIC2", params.getCARDPIC2());
            map.put("IDNUMBER", params.getIDNUMBER());
            map.put("USERNAME", params.getUSERNAME());
            map.put("TIMELIMIT", params.getTIMELIMIT());
            map.put("BANKCARD", params.getBANKCARD());
            map.put("BANKCARDFRONT", params.getBANKCARDFRONT());
            map.put("CASHIERDESK", params.getCASHIERDESK());
            map.put("DOORHEAD", params.getDOORHEAD());
            map.put("STORE", params.getSTORE());
            map.put("NAMEOFSHOP", params.getNAMEOFSHOP());
            map.put("SCOBUS", params.getSCOBUS());
            // The location fields are renamed on the way out: the bean's PROVINCE, CITY and AREA
            // are sent as OPENPROVINCE, OPENCITY and OPENAREA.
            map.put("OPENPROVINCE", params.getPROVINCE());
            map.put("OPENCITY", params.getCITY());
            map.put("OPENAREA", params.getAREA());
            return map;
        }

        @Override
        protected boolean isCommon() {
            return false;
        }

        @Override
        protected String setTrancode() {
            // This transaction code contains a slash, unlike the single-word codes used elsewhere.
            return "merchant/replenishInfo";
        }
    }
}
