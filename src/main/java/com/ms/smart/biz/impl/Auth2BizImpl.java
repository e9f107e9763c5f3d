/*
 * Sends the photo-URL part of real-name authentication (trancode realNamePic) on a background
 * executor and reports the outcome through OnSubmitListener. AuthSubmitTask executes
 * AuthSubmitProc, whose body reads the photo URLs held in AuthContext, so the uploads must have
 * stored those URLs first. ZftUtils.dealResp then picks the success, fail or exception callback.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuth2Biz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Auth2BizImpl implements IAuth2Biz {

    @Override
    public void authSubmit(OnSubmitListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(listener));
    }

    private class AuthSubmitTask implements Runnable {

        private OnSubmitListener listener;

        public AuthSubmitTask(OnSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new AuthSubmitProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    // The shared auth status is set before the listener is told, so code reacting
                    // to submitSuccess already reads "5".
                    DataContext.getInstance().setAuthStatus("5");
                    listener.submitSuccess();
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    // Only the message is passed on, and rspCod is dropped.
                    listener.submitFail(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.submitException(errMsg);
                }
            });
        }
    }

    private class AuthSubmitProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);

            // The phone number is read from SharedPrefsUtil storage, not from AuthContext.
            String phoneMy = SharedPrefsUtil.Companion.getInstance().getPhone();

            map.put("PHONENUMBER", phoneMy);

            // A missing URL becomes an empty string, so all four picture keys are always sent.
            if (AuthContext.getInstance().getUrlFlowCard() == null) {
                map.put("CARDPIC", "");
            } else {
                map.put("CARDPIC", AuthContext.getInstance().getUrlFlowCard());
            }
            if (AuthContext.getInstance().getUrlIdBack() == null) {
                map.put("CARDPIC2", "");
            } else {
                map.put("CARDPIC2", AuthContext.getInstance().getUrlIdBack());
            }
            if (AuthContext.getInstance().getUrlIdFront() == null) {
                map.put("IDPICURL", "");
            } else {
                map.put("IDPICURL", AuthContext.getInstance().getUrlIdFront());
            }

            if (AuthContext.getInstance().getUrlFlowBankCard() == null) {
                map.put("MYPIC", "");
            } else {
                map.put("MYPIC", AuthContext.getInstance().getUrlFlowBankCard());
            }
            // USERTYPE is the fixed value "2" for this request.
            map.put("USERTYPE", "2");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNamePic";
        }
    }
}
