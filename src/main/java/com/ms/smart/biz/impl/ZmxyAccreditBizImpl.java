/*
 * Runs a three-step credit authorization through the credit SDK's CreditAuthHelper and stores each
 * step's results in shared context singletons. First, encrypt asks the server (code
 * "getZhimaAuthorizeUrl") for signed request parameters and an app id and saves them in
 * ZmxyContext. Next, accredit reads those values, starts the SDK authorization on the given
 * activity and, on completion, saves the returned params and sign back into ZmxyContext. Finally,
 * getZmxyPoint sends that returned pair to the server (code "getZhimaAuthInfo") and saves the
 * score, open id and risk fields into LoanCreditContext. Each step reads what the previous one
 * wrote, so they must be called in that order. The two network steps run on ThreadHelper's
 * executor, while accredit calls the SDK on the calling thread.
 */
package com.ms.smart.biz.impl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IZmxyAccreditBiz;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.context.ZmxyContext;
import com.ms.smart.util.CreditAuthHelper;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZmxyAccreditBizImpl implements IZmxyAccreditBiz {
    private static final String TAG="ZmxyAccreditBizImpl";

    @Override
    public void accredit(Activity activity,OnAccreditListener listener) {
        // The listener is copied into a final local so the anonymous SDK callback and the posted
        // runnables can capture it.
        final OnAccreditListener listener2=listener;
        // These three values are written by a successful encrypt call in this class, so accredit
        // depends on encrypt having finished first.
        String reqParams = ZmxyContext.getInstance().getReqEnParams();
        String appId = ZmxyContext.getInstance().getAppId();
        String sign = ZmxyContext.getInstance().getReqEnSign();
        // No optional parameters are passed; the map stays empty.
        HashMap<String, String> optionalMap = new HashMap<String,String>();
        try {
            CreditAuthHelper.creditAuth(activity, appId,
                    reqParams, sign, optionalMap, new ICreditListener() {
                        @Override
                        public void onComplete(Bundle result) {
                            Logger.d(TAG, "onComplete");
                            if (result != null) {
                                // Every key and value in the result bundle is written to the debug
                                // log.
                                for (String key : result.keySet()) {
                                    Log.d(TAG, key + " = " + result.getString(key));
                                }
                            }
                            // The returned params and sign are stored for GetPointProc, which
                            // sends them as URLPARAMSTR and URLSIGNSTR.
                            String params=result.getString("params");
                            String sign=result.getString("sign");
                            ZmxyContext.getInstance().setRespEnParams(params);
                            ZmxyContext.getInstance().setRespEnSign(sign);
                            // The completion, error, cancel and exception paths all reach the
                            // listener through UIUtils.postTaskSafely.
                            UIUtils.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    listener2.onAccreditSuccess();
                                }
                            });

                        }

                        @Override
                        public void onError(Bundle result) {
                            Log
                                    .d(TAG,
                                            "DemoPresenterImpl.doCreditAuthRequest.onFail.");
                            UIUtils.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    // SDK errors and exceptions thrown by creditAuth report the
                                    // same fixed message, so the listener cannot tell them apart.
                                    // The error bundle is not read.
                                    listener2.onAccreditFail("授权错误");
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                            Log
                                    .d(TAG,
                                            "DemoPresenterImpl.doCreditAuthRequest.onCancel.");
                            UIUtils.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancellation has its own callback, separate from failure.
                                    listener2.onAccreditCancel();
                                }
                            });
                        }
                    });
        } catch(Exception e){
            // An exception thrown by creditAuth is logged and reported to the listener as a
            // failure.
            Log
                    .e(TAG,
                            "DemoPresenterImpl.doCreditAuthRequest.exception="
                                    + e.toString());
            UIUtils.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    listener2.onAccreditFail("授权错误");
                }
            });
        }
    }

    @Override
    public void encrypt(OnEncryptListener listener) {
        Runnable task=new ZmxyEncryptTask(listener);
        ThreadHelper.getCashedUtil().execute(task);
    }

    @Override
    public void getZmxyPoint(OnGetPointListener listener) {
        Runnable task=new GetPointTask(listener);
        ThreadHelper.getCashedUtil().execute(task);

    }

    private class ZmxyEncryptTask implements Runnable{
        private OnEncryptListener listener;

        public ZmxyEncryptTask(OnEncryptListener listener){
            this.listener=listener;
        }
        @Override
        public void run() {
            RespBean bean = new ZmxyEncryptProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The three values are read by key from the response map. A key that is absent
                    // leaves null in ZmxyContext, which accredit then passes to creditAuth.
                    Map<String,String> map=bean.getMap();
                    String sign=map.get("ZHIMAAUTHORIZESIGN");
                    String params=map.get("ZHIMAAUTHORIZEPARAMS");
                    String appId=map.get("APPID");
                    ZmxyContext.getInstance().setReqEnParams(params);
                    ZmxyContext.getInstance().setReqEnSign(sign);
                    ZmxyContext.getInstance().setAppId(appId);
                    // Success is reported only after the context is updated, so a listener that
                    // calls accredit straight away sees the new values.
                    listener.onEncryptSuccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onEncryptFail(message);
                }

                @Override
                public void onException(String message) {
                    // Exceptions are reported through the same onEncryptFail as server failures,
                    // with only the message.
                    listener.onEncryptFail(message);
                }
            });
        }
    }

    private class ZmxyEncryptProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",
                    SharedPrefsUtil.Companion.getInstance().getPhone());
            // The ID number and name are sent exactly as DataContext returns them, with no
            // empty-string substitution.
            map.put("INDENTITYCARD", DataContext.getInstance().getPersonID());
            map.put("MERCNAM", DataContext.getInstance().getAccountName());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getZhimaAuthorizeUrl";
        }
    }

    private class GetPointTask implements Runnable{
        private OnGetPointListener listener;

        public GetPointTask(OnGetPointListener listener){
            this.listener=listener;
        }

        @Override
        public void run() {
            RespBean bean=new GetPointProc().executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    Map<String,String> map=bean.getMap();
                    // SESAMECREDIT carries the score. It is stored as text, together with the open
                    // id, the risk flag and the risk code.
                    String zmPoint=map.get("SESAMECREDIT");
                    String openId=map.get("OPENID");
                    String riskFlag=map.get("RISKFLAG");
                    String riskCode=map.get("RISKCODE");
                    LoanCreditContext.getInstance().setZmPoint(zmPoint);
                    LoanCreditContext.getInstance().setOpenID(openId);
                    LoanCreditContext.getInstance().setRiskFlag(riskFlag);
                    LoanCreditContext.getInstance().setRiskCode(riskCode);
                    // The listener is told only after all four values are in LoanCreditContext, so
                    // it can read them straight away.
                    listener.onGetPointSunccess();
                }

                @Override
                public void onFail(String code, String message) {
                    listener.onGetPointFail(message);
                }

                @Override
                public void onException(String message) {
                    // An exception is reported through onGetPointFail, just like a server failure.
                    listener.onGetPointFail(message);
                }
            });
        }
    }

    private class GetPointProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",
                    SharedPrefsUtil.Companion.getInstance().getPhone());
            // These are the values saved by accredit's onComplete. Calling getZmxyPoint before an
            // authorization completes sends whatever ZmxyContext currently holds.
            map.put("URLSIGNSTR", ZmxyContext.getInstance().getRespEnSign());
            map.put("URLPARAMSTR", ZmxyContext.getInstance().getRespEnParams());
            return map;
        }

        @Override
        protected String setTrancode() {
            return "getZhimaAuthInfo";
        }
    }
}
