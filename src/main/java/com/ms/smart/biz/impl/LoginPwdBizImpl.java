/*
 * Checks the login password of the stored account through the phone-change interface. changePhone
 * queues a LoginPwdTask on the cached thread pool and does not forward newPhone. The task sends a
 * passwordCheck request and maps the outcome onto the change-phone listener's success, fail or
 * exception callback.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IChangePhoneBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 更换手机时检查旧密码
 */
public class LoginPwdBizImpl implements IChangePhoneBiz {
    @Override
    public void changePhone(String oldPhone, String newPhone, OnChangePhoneListener listener) {
        // Only the oldPhone argument reaches the task; newPhone is not used here.
        ThreadHelper.getCashedUtil().execute(new LoginPwdTask(oldPhone, listener));
    }

    private class LoginPwdTask implements Runnable {

        private String oldPhone;
        private OnChangePhoneListener listener;

        public LoginPwdTask(String oldPhone, OnChangePhoneListener listener) {
            this.oldPhone = oldPhone;
            this.listener = listener;
        }

        @Override
        public void run() {
            BaseProtocalV2 loginPwd = new LoginPwdProc(oldPhone);
            RespBean loginPwdResp = loginPwd.executeRequest();

            ZftUtils.dealResp(loginPwdResp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listener.onChangePhoneSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onChangePhoneFail(respMsg);
                }

                @Override
                public void onException(String errMsg) {
                    // Exceptions go to their own callback, separate from a server rejection in
                    // onChangePhoneFail.
                    listener.onChangePhoneException(errMsg);
                }
            });
        }
    }

    private class LoginPwdProc extends BaseProtocalV2 {
        private String oldPhone;

        public LoginPwdProc(String oldPhone) {
            this.oldPhone = oldPhone;
        }

        @Override
        protected String setTrancode() {
            return "passwordCheck";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // The account number comes from SharedPrefsUtil, and the caller's oldPhone argument is
            // sent as LOGINPASSWORD, so callers pass the entered password in that parameter.
            map.put("OLDPHONENUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());
            map.put("LOGINPASSWORD", oldPhone);
            return map;
        }
    }
}
