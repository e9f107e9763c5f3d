/*
 * Sends two background requests for the first real-name step: one uploads the user's text details,
 * the other looks up registration status by ID number. Each public method wraps its listener in a
 * Runnable and hands it to ThreadHelper's executor, so the method returns at once. The Runnable
 * builds a BaseProtocalV2 request and executes it, then ZftUtils.dealResp routes the response to
 * the ProcHelper success, fail or exception callback, which forwards it to the listener. The text
 * request reads the AuthContext and OcrInfoContext singletons and the stored phone number, so
 * those must be filled before authTextSubmit is called.
 */
package com.ms.smart.biz.impl;

import android.text.TextUtils;
import android.util.Log;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuth1Biz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.OcrInfoContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Auth1BizImpl implements IAuth1Biz {

    @Override
    public void authTextSubmit(OnAuthTextListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthTextTask(listener));
    }

    @Override
    public void authTextSubmit(String code, OnAuthTextListener listener) {
        // The code is sent as VERIFYCODE only when it is non-empty, so an empty string behaves
        // like the overload without a code.
        ThreadHelper.getCashedUtil().execute(new AuthTextTask(listener, code));
    }

    @Override
    public void queryRegisterStatus(String idNumber, OnQueryRealListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthQueryTask(listener, idNumber));
    }

    /**
     * 提交一类信息
     */
    private class AuthTextTask implements Runnable {

        private OnAuthTextListener listener;
        /**
         * Stays null when the one-argument constructor is used, and AuthTextProc then leaves
         * VERIFYCODE out of the request.
         */
        private String code;

        public AuthTextTask(OnAuthTextListener listener) {
            this.listener = listener;
        }

        public AuthTextTask(OnAuthTextListener listener, String code) {
            this.listener = listener;
            this.code = code;
        }

        @Override
        public void run() {
            // executeRequest returns the response before dealResp dispatches it, and all of this
            // runs on the executor thread; on success the listener receives the response map as
            // returned by RespBean.
            ZftUtils.dealResp(new AuthTextProc(code).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    listener.onAuthTextSuccess(rb.getMap());
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    listener.onAuthTextFail(rspCod, rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.onAuthTextException(errMsg);
                }
            });
        }
    }

    /**
     * Builds the realNameMsg body from the shared contexts, and the LinkedHashMap keeps the fields
     * in the order they are put.
     */
    private class AuthTextProc extends BaseProtocalV2 {

        private String code;

        public AuthTextProc(String code) {
            this.code = code;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();

            if (!TextUtils.isEmpty(code)) {
                map.put("VERIFYCODE", code);
            }

            map.put("TRANCODE", mTranCode);

            String phoneMy = SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER", phoneMy);

            // Most context values are null-checked and replaced with an empty string, so these
            // keys are present even before the user has filled them in.
            if (AuthContext.getInstance().getUserName() == null) {
                map.put("USERNAME", "");
            } else {
                map.put("USERNAME", AuthContext.getInstance().getUserName());
            }

            if (AuthContext.getInstance().getPersonID() == null) {
                map.put("IDNUMBER", "");
            } else {
                map.put("IDNUMBER", AuthContext.getInstance().getPersonID());
            }
            if (AuthContext.getInstance().getEmailAddress() == null) {
                map.put("EMAIL", "");
            } else {
                map.put("EMAIL", AuthContext.getInstance().getEmailAddress());
            }

            // MERNAME reuses the stored phone number. SCOBUS gets a placeholder here; the later
            // put from AuthContext replaces its value, but a LinkedHashMap keeps the key at this
            // first position.
            map.put("MERNAME", phoneMy);
            map.put("SCOBUS", "服装");

            map.put("MERADDRESS", "中国");
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
            // terminal ID, whereas the fields around it check only for null.
            if (TextUtils.isEmpty(AuthContext.getInstance().getPosNo())) {
                map.put("TERMID", "99999999");
            } else {
                map.put("TERMID", AuthContext.getInstance().getPosNo());
            }

            // The account holder name is the same AuthContext user name that is sent as USERNAME.
            if (AuthContext.getInstance().getUserName() == null) {
                map.put("BANKUSERNAME", "");
            } else {
                map.put("BANKUSERNAME", AuthContext.getInstance().getUserName());
            }

            if (AuthContext.getInstance().getBankCode() == null) {
                map.put("BIGBANKCOD", "");
            } else {
                map.put("BIGBANKCOD", AuthContext.getInstance().getBankCode());
            }
            if (AuthContext.getInstance().getBankName() == null) {
                map.put("BIGBANKNAM", "");
            } else {
                map.put("BIGBANKNAM", AuthContext.getInstance().getBankName());
            }
            if (AuthContext.getInstance().getBankBranchName() == null) {
                map.put("BANKNAM", "");
            } else {
                map.put("BANKNAM", AuthContext.getInstance().getBankBranchName());
            }
            if (AuthContext.getInstance().getCityCode() == null) {
                map.put("BANKAREA", "");
            } else {
                map.put("BANKAREA", AuthContext.getInstance().getCityCode());
            }
            if (AuthContext.getInstance().getCardNo() == null) {
                map.put("BANKACCOUNT", "");
            } else {
                map.put("BANKACCOUNT", AuthContext.getInstance().getCardNo());
            }

            // COMPANYNAME comes from the checkVerName string resource, the same value that
            // AuthBankBizImpl compares against "cx".
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));

            if (AuthContext.getInstance().getBindPhone() == null) {
                map.put("CREDITPHONE", ""); //银行预留手机号
            } else {
                map.put("CREDITPHONE", AuthContext.getInstance().getBindPhone());
            }

            if (AuthContext.getInstance().getBankBranchNo() == null) {
                map.put("BANKCODE", ""); //支行号
            } else {
                map.put("BANKCODE", AuthContext.getInstance().getBankBranchNo());
            }

            Log.d("BaseProtocalV2", "getSpecalMap:getBlueCard set =  " + (AuthContext.getInstance().getBlueCard() != null));
            if (AuthContext.getInstance().getBlueCard() == null) {
                map.put("CREDITCARD", ""); //信用卡
            } else {
                map.put("CREDITCARD", AuthContext.getInstance().getBlueCard());
            }


            //将身份证ocr信息带入
            map.put("ISSUINGAUTHORITY", AuthContext.getInstance().getIssuingAuthority()); //签发机关

            // From ISSUINGAUTHORITY onward, the ID-card, OCR and opening-address values are put
            // without a null check, so a null getter result goes into the map as a null value
            // rather than "".
            map.put("TIMELIMIT", AuthContext.getInstance().getTimeLimit()); //有效期限
            map.put("ADDRESS", AuthContext.getInstance().getAddress()); //家庭住址
            map.put("GENDER", AuthContext.getInstance().getGender());//性别
            map.put("NATION", AuthContext.getInstance().getNation());//民族
            map.put("BIRTHDATE", AuthContext.getInstance().getBirthDate()); //出生日期

            //将银行卡ocr信息带入
            map.put("OCRUSERNAME", OcrInfoContext.getInstance().getName()); //ocr解析姓名
            map.put("OCRIDNUMBER", OcrInfoContext.getInstance().getIdCode());//ocr解析身份证号
            map.put("OCRBANKNAME", OcrInfoContext.getInstance().getBankName()); //ocr解析银行名称
            map.put("OCRBANKNUMBER", OcrInfoContext.getInstance().getCardNumber()); //ocr解析银行卡号

            //开户地信息
            map.put("OPENPROVINCE", AuthContext.getInstance().getProvince());
            map.put("OPENCITY", AuthContext.getInstance().getCity());
            map.put("OPENAREA", AuthContext.getInstance().getArea());
            map.put("OPENADDRESS", AuthContext.getInstance().getDetailsAddress());


            // Overwrites the earlier SCOBUS placeholder, and a null from getScobus replaces it as
            // well.
            map.put("SCOBUS", AuthContext.getInstance().getScobus());

            map.put("NAMEOFSHOP", AuthContext.getInstance().getStoreName());//商铺名称

            String mRecommend = AuthContext.getInstance().getRecommend();
            // The referrer phone is optional, and its key is sent only when the value is
            // non-empty.
            if (!TextUtils.isEmpty(mRecommend)) {
                map.put("REFEREEPHONENUMBER", mRecommend);
            }

            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNameMsg";
        }
    }

    private class AuthQueryTask implements Runnable {
        private OnQueryRealListener listener;
        private String idNumber;

        public AuthQueryTask(OnQueryRealListener listener, String idNumber) {
            this.listener = listener;
            this.idNumber = idNumber;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AuthQueryProc(idNumber).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    listener.onQueryRealSuccess(rb.getMap());
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    // The response code is dropped and only the message reaches
                    // onQueryRealException, so the listener sees a server failure and a local
                    // exception the same way.
                    listener.onQueryRealException(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.onQueryRealException(errMsg);
                }
            });
        }
    }

    /**
     * A static nested class, so it holds no reference to the outer instance; the ID number it
     * queries comes from the caller, not from AuthContext.
     */
    private static class AuthQueryProc extends BaseProtocalV2 {

        private String idNumber;

        public AuthQueryProc(String idNumber) {
            this.idNumber = idNumber;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("IDNUMBER", idNumber);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "queryOtherProduct";
        }
    }
}
