/*
 * Submits merchant real-name certification to the server in two separate requests. realNameMsg
 * sends the text details from a CertificationBean, and realNamePic sends the image references.
 * Each public method wraps its inputs in a Runnable and hands it to the executor from
 * ThreadHelper.getCashedUtil(), so it returns at once and the outcome reaches the caller only
 * through the listener. Each task builds a BaseProtocalV2 subclass whose getSpecalMap supplies the
 * request fields and whose setTrancode returns the transaction code. It then runs executeRequest
 * and gives the RespBean to ZftUtils.dealResp, whose three callbacks map one for one onto the
 * listener's success, fail and exception methods.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.CertificationBean;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ISmallMicroBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SmallMicroBizImpl implements ISmallMicroBiz {

    @Override
    public void realNameMsg(CertificationBean certification, OnAuthTextListener listener) {
        // The bean is read only when the task runs, not when this method is called, and it must
        // not be null because AuthTextProc calls its getters directly.
        ThreadHelper.getCashedUtil().execute(new AuthTextTask(certification, listener));
    }

    @Override
    public void realNamePic(String ocridcard, String idpicurl, String cardpic2, String bankcardfront, String cashierdesk, String doorhead, String store, OnAuthPicListener listener) {
        // Arguments pass positionally through AuthSubmitTask into AuthSubmitProc, where each lands
        // under the key of the same name, so swapping two of them sends an image under the wrong
        // key.
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(ocridcard, idpicurl, cardpic2, bankcardfront, cashierdesk, doorhead, store, listener));
    }

    /**
     * 实名信息提交
     */
    private class AuthTextTask implements Runnable {
        private OnAuthTextListener listener;
        private CertificationBean certification;

        public AuthTextTask(CertificationBean certification, OnAuthTextListener listener) {
            this.certification = certification;
            this.listener = listener;
        }

        @Override
        public void run() {
            // executeRequest runs on the worker thread; dealResp then picks exactly one of the
            // three callbacks below for the response.
            RespBean resp = new AuthTextProc(certification).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // On success the listener receives the response's whole key-value map and
                    // reads the server fields from it itself.
                    listener.onAuthTextSuccess(resp.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onAuthTextFail(code, msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onAuthTextException(msg);
                }
            });
        }
    }

    private class AuthTextProc extends BaseProtocalV2 {
        private CertificationBean certification;

        public AuthTextProc(CertificationBean certification) {
            this.certification = certification;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // A LinkedHashMap keeps entries in the order they are put, so the request fields
            // follow this sequence.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // The phone number comes from the values saved in SharedPrefsUtil, not from the bean.
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            // COMPANYNAME is a fixed app string resource, the same for every submission.
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));//认证公司
            // The remaining fields are copied from the bean unchanged; no check is made, so a null
            // getter result is put as a null value.
            map.put("USERNAME", certification.getUSERNAME());
            map.put("IDNUMBER", certification.getIDNUMBER());
            map.put("MERNAME", certification.getMERNAME());
            map.put("SCOBUS", certification.getSCOBUS());
            map.put("MERADDRESS", certification.getMERADDRESS());
            map.put("BIGBANKNAM", certification.getBIGBANKNAM());
            map.put("BANKACCOUNT", certification.getBANKACCOUNT());
            map.put("CREDITPHONE", certification.getCREDITPHONE());
            map.put("ISSUINGAUTHORITY", certification.getISSUINGAUTHORITY());
            map.put("TIMELIMIT", certification.getTIMELIMIT());
            map.put("ADDRESS", certification.getADDRESS());
            map.put("GENDER", certification.getGENDER());
            map.put("NATION", certification.getNATION());
            map.put("BIRTHDATE", certification.getBIRTHDATE());
            map.put("OCRUSERNAME", certification.getOCRUSERNAME());
            map.put("OCRIDNUMBER", certification.getOCRIDNUMBER());
            map.put("OCRBANKNAME", certification.getOCRBANKNAME());
            map.put("OCRBANKNUMBER", certification.getOCRBANKNUMBER());
            map.put("OPENPROVINCE", certification.getOPENPROVINCE());
            map.put("OPENCITY", certification.getOPENCITY());
            map.put("OPENAREA", certification.getOPENAREA());
            map.put("OPENADDRESS", certification.getOPENADDRESS());
            map.put("NAMEOFSHOP", certification.getNAMEOFSHOP());
            map.put("REALTYPE", certification.getREALTYPE());
            return map;
        }

        @Override
        protected String setTrancode() {
            // Transaction code for the text step; the picture step uses its own code in
            // AuthSubmitProc.
            return "realNameMsg";
        }
    }


    /**
     * 照片提交
     */
    private class AuthSubmitTask implements Runnable {
        private OnAuthPicListener listener;
        private String OCRIDCARD, IDPICURL, CARDPIC2, BANKCARDFRONT, CASHIERDESK, DOORHEAD, STORE;

        public AuthSubmitTask(String ocridcard, String idpicurl, String cardpic2, String bankcardfront, String cashierdesk, String doorhead, String store, OnAuthPicListener listener) {
            this.OCRIDCARD = ocridcard;
            this.IDPICURL = idpicurl;
            this.CARDPIC2 = cardpic2;
            this.BANKCARDFRONT = bankcardfront;
            this.CASHIERDESK = cashierdesk;
            this.DOORHEAD = doorhead;
            this.STORE = store;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The seven stored strings are handed on in the same order the constructor received
            // them.
            RespBean resp = new AuthSubmitProc(OCRIDCARD, IDPICURL, CARDPIC2, BANKCARDFRONT, CASHIERDESK, DOORHEAD, STORE).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    // Success carries no data to the listener; the response body is not used.
                    listener.onAuthPicSuccess();
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onAuthPicFail(code, msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onAuthPicException(msg);
                }
            });
        }
    }

    private class AuthSubmitProc extends BaseProtocalV2 {
        private String OCRIDCARD, IDPICURL, CARDPIC2, BANKCARDFRONT, CASHIERDESK, DOORHEAD, STORE;

        public AuthSubmitProc(String ocridcard, String idpicurl, String cardpic2, String bankcardfront, String cashierdesk, String doorhead, String store) {
            this.OCRIDCARD = ocridcard;
            this.IDPICURL = idpicurl;
            this.CARDPIC2 = cardpic2;
            this.BANKCARDFRONT = bankcardfront;
            this.CASHIERDESK = cashierdesk;
            this.DOORHEAD = doorhead;
            this.STORE = store;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("OCRIDCARD", OCRIDCARD);
            map.put("IDPICURL", IDPICURL);
            map.put("CARDPIC2", CARDPIC2);
            map.put("BANKCARDFRONT", BANKCARDFRONT);
            map.put("CASHIERDESK", CASHIERDESK);
            map.put("DOORHEAD", DOORHEAD);
            map.put("STORE", STORE);
            // USERTYPE is fixed at "2" for every picture submission and cannot be set by the
            // caller.
            map.put("USERTYPE", "2");//用户类型
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNamePic";
        }
    }

}
