/*
 * Runs the registration flow as four separate background requests: checking a phone number,
 * requesting a message code, checking that code, and registering. Each public method wraps its
 * arguments in a Runnable task and hands it to the cached executor. The task builds a
 * BaseProtocalV2 subclass whose getSpecalMap supplies the request fields, calls executeRequest,
 * and routes the RespBean to the listener. checkMsg's success callback returns all five inputs
 * unchanged, which gives the caller exactly the arguments register takes. Only a successful
 * register writes state, saving the phone number to preferences.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IRegisterBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterBizImpl implements IRegisterBiz {

    @Override
    public void checkUser(String phoneNumber, OnGetMsgListener listener) {
        // checkUser and getMsg share OnGetMsgListener, so a failed check and a failed send both
        // arrive through onMsgError or onMsgException.
        ThreadHelper.getCashedUtil().execute(new CheckUserTask(phoneNumber, listener));
    }

    @Override
    public void getMsg(String phoneNumber, OnGetMsgListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetMsgTask(phoneNumber, listener));
    }

    @Override
    public void checkMsg(String phoneNumber, String verCode, String pwd, String confirmpwd, String refereeNumber, OnRegisterListener listener) {
        // pwd and confirmpwd are not sent by the check request; they are only carried through to
        // onCheckMsgSuccess.
        ThreadHelper.getCashedUtil().execute(new CheckMsgTask(phoneNumber, verCode, pwd, confirmpwd, refereeNumber, listener));
    }

    @Override
    public void register(String phoneNumber, String verCode, String pwd, String confirmpwd, String refereeNumber, OnRegisterListener listener) {
        ThreadHelper.getCashedUtil().execute(new RegisterTask(phoneNumber, verCode, pwd, confirmpwd, refereeNumber, listener));
    }

    private class CheckUserTask implements Runnable {
        private String phoneNumber;
        private OnGetMsgListener listener;

        public CheckUserTask(String phoneNumber, OnGetMsgListener listener) {
            this.phoneNumber = phoneNumber;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Unlike the other tasks, this one bypasses ZftUtils.dealResp and reads the response
            // itself, inside a Runnable posted with UIUtils.postTaskSafely.
            RespBean bean = new CheckUserProc(phoneNumber).executeRequest();
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    String excpInfo = bean.getExcpInfo();
                    // A non-null excpInfo takes precedence, and in that case the response code is
                    // not read at all.
                    if (excpInfo == null) {
                        String respCode = bean.getRespCode();
                        // Code 00 means the number passed the check, and the number is handed back
                        // to onCheckUserSuccess. Code 01 reports the fixed message that the phone
                        // number is already registered. Any other code falls through both
                        // branches, so the listener gets no callback.
                        if (respCode.equals("00")) {
                            listener.onCheckUserSuccess(phoneNumber);
                        } else if (respCode.equals("01")) {
                            listener.onMsgError("该手机号已注册");
                        }
                    } else {
                        listener.onMsgException(excpInfo);
                    }
                }
            });
        }
    }

    private class CheckUserProc extends BaseProtocalV2 {

        private String phoneNumber;

        public CheckUserProc(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            // The LinkedHashMap keeps insertion order, so TRANCODE, taken from the inherited
            // mTranCode, comes first.
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", phoneNumber);
            return map;
        }

        @Override
        protected String setTrancode() {
            // Each Proc in this class returns a fixed code: 199016 here, 199018 for sending,
            // 199019 for checking the code and 199001 for registering.
            return "199016";
        }
    }

    private class GetMsgTask implements Runnable {
        private String phoneNumber;
        private OnGetMsgListener listener;

        public GetMsgTask(String phoneNumber, OnGetMsgListener listener) {
            this.phoneNumber = phoneNumber;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Success carries no data; onMsgSuccess only learns that the request went through.
            RespBean bean = new GetMsgProc(phoneNumber).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    listener.onMsgSuccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onMsgError(message);
                }

                @Override
                public void onException(String info) {
                    listener.onMsgException(info);
                }
            });
        }
    }

    private class GetMsgProc extends BaseProtocalV2 {

        private String phoneNumber;

        public GetMsgProc(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", phoneNumber);
            // The same phoneNumber fills both PHONENUMBER and TOPHONENUMBER, and TYPE is the fixed
            // string 100001.
            map.put("TOPHONENUMBER", phoneNumber);
            map.put("TYPE", "100001");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199018";
        }
    }

    private class CheckMsgTask implements Runnable {
        private String phoneNumber;
        private String verCode;
        private String pwd;
        private String confirmpwd;
        private String refereeNumber;
        private OnRegisterListener listener;

        public CheckMsgTask(String phoneNumber, String verCode, String pwd,
                            String confirmpwd, String refereeNumber, OnRegisterListener listener) {
            this.phoneNumber = phoneNumber;
            this.verCode = verCode;
            this.pwd = pwd;
            this.confirmpwd = confirmpwd;
            this.refereeNumber = refereeNumber;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Only the phone number and the code go to the server. The other three values stay in
            // the task for the success callback.
            RespBean bean = new CheckMsgProc(phoneNumber, verCode).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    listener.onCheckMsgSuccess(phoneNumber, verCode, pwd, confirmpwd, refereeNumber);
                }

                @Override
                public void onFail(String code, String message) {
                    // Failures and exceptions of the code check use the same onRegError and
                    // onRegException callbacks as register, so the callback alone does not tell
                    // the listener which step failed.
                    listener.onRegError(message);
                }

                @Override
                public void onException(String info) {
                    listener.onRegException(info);
                }
            });
        }
    }

    private class CheckMsgProc extends BaseProtocalV2 {

        private String phoneNumber;
        private String verCode;

        public CheckMsgProc(String phoneNumber, String verCode) {
            this.phoneNumber = phoneNumber;
            this.verCode = verCode;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", phoneNumber);
            map.put("CHECKCODE", verCode);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199019";
        }
    }

    private class RegisterTask implements Runnable {

        private String phoneNumber;
        private String verCode;
        private String password;
        private String confirmPwd;
        private String refereeNumber;
        private OnRegisterListener listener;

        public RegisterTask(String phoneNumber, String verCode,
                            String password, String confirmPwd, String refereeNumber,
                            OnRegisterListener listener) {
            this.phoneNumber = phoneNumber;
            this.verCode = verCode;
            this.password = password;
            this.confirmPwd = confirmPwd;
            this.refereeNumber = refereeNumber;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Arguments follow the RegisterProc constructor's order, with confirmPwd before
            // refereeNumber, which differs from the order its fields are declared in.
            RespBean bean = new RegisterProc(phoneNumber, verCode, password, confirmPwd, refereeNumber)
                    .executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {

                @Override
                public void onSuccess(RespBean bean) {
                    // The phone number is saved under PHONE_NUMBER through SPUtil before
                    // onRegSuccess fires. The failure and exception paths store nothing.
                    new SPUtil(UIUtils.getContext()).putString("PHONE_NUMBER", phoneNumber);
                    listener.onRegSuccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onRegError(message);
                }

                @Override
                public void onException(String info) {
                    listener.onRegException(info);
                }
            });
        }
    }

    private class RegisterProc extends BaseProtocalV2 {

        private String phoneNumber;
        private String verCode;
        private String password;
        private String refereeNumber;
        private String confirmPwd;

        public RegisterProc(String phoneNumber, String verCode, String password,
                            String confirmPwd, String refereeNumber) {
            this.phoneNumber = phoneNumber;
            this.verCode = verCode;
            this.password = password;
            this.refereeNumber = refereeNumber;
            this.confirmPwd = confirmPwd;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            map.put("PHONENUMBER", phoneNumber);
            // The code is sent as MSGCODE here, whereas the check request sends it as CHECKCODE.
            map.put("MSGCODE", verCode);
            map.put("PASSWORD", password);
            map.put("CPASSWORD", confirmPwd);
            // refereeNumber fills both REFERRERPHONENO and SHARECODE. A null value goes into both
            // keys as-is, which LinkedHashMap permits.
            map.put("REFERRERPHONENO", refereeNumber);
            map.put("SHARECODE", refereeNumber);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "199001";
        }
    }
}
