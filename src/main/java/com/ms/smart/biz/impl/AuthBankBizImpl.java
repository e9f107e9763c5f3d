/*
 * Submits bank-card and identity photo URLs for real-name authentication, and can later send a
 * bank-card photo on its own. authBankSubmit runs AuthSubmitTask, which sends the full realNamePic
 * set and, when the checkVerName resource is "cx", chains DoOpenAgentTask before reporting
 * success. completionBankPic runs CompletionBankTask, which sends only BANKCARDFRONT under the
 * same trancode. Each task runs on ThreadHelper's executor, and ZftUtils.dealResp routes the
 * outcome to the listener's bank success, fail or exception callback. Both the full submit and the
 * completion set DataContext's auth status to "5" on success.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IAuthBankBiz;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.OcrInfoContext;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthBankBizImpl implements IAuthBankBiz {

    @Override
    public void authBankSubmit(OnSubmitListener listener) {
        ThreadHelper.getCashedUtil().execute(new AuthSubmitTask(listener));
    }

    @Override
    public void completionBankPic(OnSubmitListener listener) {
        ThreadHelper.getCashedUtil().execute(new CompletionBankTask(listener));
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
                    // Set as soon as the first request succeeds, so the status stays "5" even if
                    // the chained doOpenAgent request fails later.
                    DataContext.getInstance().setAuthStatus("5");
                    // the "cx" build additionally opens the agent account after submitting
                    if (UIUtils.getString(R.string.checkVerName).equals("cx")) {
                        // Chained as a new executor task. The listener hears success only after
                        // this second request succeeds, and a failure there reaches the same
                        // submitBankFail and submitBankException callbacks.
                        ThreadHelper.getCashedUtil().execute(new DoOpenAgentTask(listener));
                    } else {
                        listener.submitBankSuccess();
                    }
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    // rspCod is dropped, and the listener gets only the message.
                    listener.submitBankFail(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.submitBankException(errMsg);
                }
            });
        }
    }

    /**
     * The second step of the "cx" flow; it has no public entry and is started only from
     * AuthSubmitTask's success callback.
     */
    private class DoOpenAgentTask implements Runnable {
        private OnSubmitListener listener;

        public DoOpenAgentTask(OnSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new DoOpenAgentProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    listener.submitBankSuccess();
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    listener.submitBankFail(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.submitBankException(errMsg);
                }
            });
        }
    }

    /**
     * Used by completionBankPic to resend just the bank-card front photo; on success it also sets
     * the auth status to "5" before notifying.
     */
    private class CompletionBankTask implements Runnable {

        private OnSubmitListener listener;

        public CompletionBankTask(OnSubmitListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new CompletionBankProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean rb) {
                    DataContext.getInstance().setAuthStatus("5");
                    listener.submitBankSuccess();
                }

                @Override
                public void onFail(String rspCod, String rspMsg) {
                    listener.submitBankFail(rspMsg);
                }

                @Override
                public void onException(String errMsg) {
                    listener.submitBankException(errMsg);
                }
            });
        }
    }

    private class AuthSubmitProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // OCRIDCARD is the OCR-read ID number from OcrInfoContext, and every other value is a
            // photo URL from AuthContext. Each null becomes an empty string, so all keys are
            // always sent.
            if (OcrInfoContext.getInstance().getIdCode() == null) {
                map.put("OCRIDCARD", "");
            } else {
                map.put("OCRIDCARD", OcrInfoContext.getInstance().getIdCode());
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
            if (AuthContext.getInstance().getUrlBankCardFront() == null) {
                map.put("BANKCARDFRONT", "");
            } else {
                map.put("BANKCARDFRONT", AuthContext.getInstance().getUrlBankCardFront());
            }
            if (AuthContext.getInstance().getUrlCashierDesk() == null) {
                map.put("CASHIERDESK", "");
            } else {
                map.put("CASHIERDESK", AuthContext.getInstance().getUrlCashierDesk());
            }
            if (AuthContext.getInstance().getUrlDoor() == null) {
                map.put("DOORHEAD", "");
            } else {
                map.put("DOORHEAD", AuthContext.getInstance().getUrlDoor());
            }
            if (AuthContext.getInstance().getUrlStore() == null) {
                map.put("STORE", "");
            } else {
                map.put("STORE", AuthContext.getInstance().getUrlStore());
            }

            // Here CARDPIC takes the flow-bank-card URL and MYPIC takes the flow-card URL.
            if (AuthContext.getInstance().getUrlFlowBankCard() == null) {
                map.put("CARDPIC", "");
            } else {
                map.put("CARDPIC", AuthContext.getInstance().getUrlFlowBankCard());
            }
            if (AuthContext.getInstance().getUrlFlowCard() == null) {
                map.put("MYPIC", "");
            } else {
                map.put("MYPIC", AuthContext.getInstance().getUrlFlowCard());
            }
            // USERTYPE is the fixed value "2", as in Auth2BizImpl's realNamePic request.
            map.put("USERTYPE", "2");
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNamePic";
        }
    }

    /**
     * getSpecalMap contributes no fields; unlike the other requests in this file, it puts no
     * TRANCODE key, while setTrancode still returns doOpenAgent.
     */
    private class DoOpenAgentProc extends BaseProtocalV2 {

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            return map;
        }

        @Override
        protected String setTrancode() {
            return "doOpenAgent";
        }
    }

    /**
     * Shares the realNamePic trancode with AuthSubmitProc but sends just TRANCODE and
     * BANKCARDFRONT, using an empty string when no URL is stored.
     */
    private class CompletionBankProc extends BaseProtocalV2 {
        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            if (AuthContext.getInstance().getUrlBankCardFront() == null) {
                map.put("BANKCARDFRONT", "");
            } else {
                map.put("BANKCARDFRONT", AuthContext.getInstance().getUrlBankCardFront());
            }
            return map;
        }

        @Override
        protected String setTrancode() {
            return "realNamePic";
        }
    }
}
