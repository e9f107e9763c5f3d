/*
 * Submits real-name certification as two separate background requests: text details through
 * realNameMsg and image references through realNamePic. Each public method queues a task on
 * ThreadHelper's executor. The task builds a BaseProtocalV2 request, blocks on executeRequest, and
 * forwards the response through ZftUtils.dealResp to the listener's success, fail or exception
 * method. The text request flattens a CertificationBean into named fields. The picture request
 * sends eight caller strings plus a fixed USERTYPE. Nothing here ties the two calls together or
 * enforces an order between them.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.CertificationBean;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IEnterpriseBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能描述: 认证功能
 */

public class EnterpriseBizImpl implements IEnterpriseBiz {
    @Override
    public void realNameMsg(CertificationBean certification, OnAuthTextListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthTextTask(certification,listener));
    }



    private class AuthTextTask implements Runnable {
        /**
         * Only the reference is kept, and the bean's getters are read when getSpecalMap builds the
         * map. Any change the caller makes to the bean before then is what gets sent.
         */
        private CertificationBean certification;
        private OnAuthTextListener listener;

        public AuthTextTask(CertificationBean certification, OnAuthTextListener listener) {
            this.certification = certification;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AuthTextProc(certification).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // On success the response map is forwarded so the listener can read the
                    // returned fields.
                    listener.onAuthTextSuccess(bean.getMap());
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onAuthTextFail(code,msg);
                }

                @Override
                public void onException(String message) {
                    listener.onAuthTextException(message);
                }
            });
        }
    }

    private class AuthTextProc extends BaseProtocalV2{

        private CertificationBean certification;

        public AuthTextProc(CertificationBean certification) {
            this.certification = certification;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            // TRANCODE and PHONENUMBER come first. COMPANYNAME is read from the string resource
            // checkVerName instead of the bean.
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));

            // Every remaining key is copied from the getter of the same name. Adding a field
            // therefore needs both a getter on the bean and a put here. A null getter result is
            // stored as a null value.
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
            // The OCR-read name, ID number and bank details are sent next to the typed-in values,
            // so the server receives both.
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
            map.put("BANKNO", certification.getBANKNO());
            map.put("ACCOUNTTYPE", certification.getACCOUNTTYPE());
            map.put("BUSINESSNAME", certification.getBUSINESSNAME());
            map.put("CREDITCODE", certification.getCREDITCODE());
            map.put("LICENSESTARTDATE", certification.getLICENSESTARTDATE());
            map.put("LICENSEENDDATE", certification.getLICENSEENDDATE());
            map.put("BUSINESSADDRESS", certification.getBUSINESSADDRESS());
            map.put("REGISTEREDADDRESS", certification.getREGISTEREDADDRESS());
            map.put("BUSINESSPROVINCE", certification.getBUSINESSPROVINCE());
            map.put("BUSINESSCITY", certification.getBUSINESSCITY());
            map.put("BUSINESSCOUNTY", certification.getBUSINESSCOUNTY());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNameMsg";
        }
    }

    @Override
    public void realNamePic(String ocrIdCard, String licenseUrl, String idPicUrl, String cardPic2, String bankCardFront, String cashierDesk, String doorHead, String store, OnAuthPicListener listener) {
        // The constructor arguments are positional strings of the same type, so swapping two of
        // them compiles but sends each value under the wrong key.
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(ocrIdCard,licenseUrl,idPicUrl,cardPic2,bankCardFront,cashierDesk,doorHead,store,listener));
    }

    private class AuthSubmitTask implements Runnable{

        private	String OCRIDCARD,LICENSEURL,IDPICURL,CARDPIC2,BANKCARDFRONT,CASHIERDESK,DOORHEAD,STORE;
        private OnAuthPicListener listener;

        public AuthSubmitTask(String ocrIdCard, String licenseUrl, String idPicUrl, String cardPic2, String bankCardFront, String cashierDesk, String doorHead, String store, OnAuthPicListener listener) {
            this.OCRIDCARD = ocrIdCard;
            this.LICENSEURL = licenseUrl;
            this.IDPICURL = idPicUrl;
            this.CARDPIC2 = cardPic2;
            this.BANKCARDFRONT = bankCardFront;
            this.CASHIERDESK = cashierDesk;
            this.DOORHEAD = doorHead;
            this.STORE = store;
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AuthSubmitProc(OCRIDCARD,LICENSEURL,IDPICURL,CARDPIC2,BANKCARDFRONT,CASHIERDESK,DOORHEAD,STORE).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The response bean is not passed on; the listener is only told that the
                    // upload succeeded.
                    listener.onAuthPicSuccess();
                }

                @Override
                public void onFail(String code, String msg) {
                    listener.onAuthPicFail(code,msg);
                }

                @Override
                public void onException(String message) {
                    listener.onAuthPicException(message);
                }
            });
        }
    }
    private class AuthSubmitProc extends BaseProtocalV2{
        private	String OCRIDCARD,LICENSEURL,IDPICURL,CARDPIC2,BANKCARDFRONT,CASHIERDESK,DOORHEAD,STORE;

        public AuthSubmitProc(String ocrIdCard, String licenseUrl, String idPicUrl, String cardPic2, String bankCardFront, String cashierDesk, String doorHead, String store) {
            // No this. prefix is needed because the uppercase field names differ from the
            // parameter names.
            OCRIDCARD = ocrIdCard;
            LICENSEURL = licenseUrl;
            IDPICURL = idPicUrl;
            CARDPIC2 = cardPic2;
            BANKCARDFRONT = bankCardFront;
            CASHIERDESK = cashierDesk;
            DOORHEAD = doorHead;
            STORE = store;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("OCRIDCARD", OCRIDCARD);
            map.put("LICENSEURL", LICENSEURL);
            map.put("IDPICURL", IDPICURL);
            map.put("CARDPIC2", CARDPIC2);
            map.put("BANKCARDFRONT", BANKCARDFRONT);
            map.put("CASHIERDESK", CASHIERDESK);
            map.put("DOORHEAD", DOORHEAD);
            map.put("STORE", STORE);
            // USERTYPE is a constant "2" on every picture request and cannot be set by the caller.
            map.put("USERTYPE", "2");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNamePic";
        }
    }
}
