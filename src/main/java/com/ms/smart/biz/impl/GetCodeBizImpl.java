/*
 * Requests an SMS verification code through two variants that share one transaction code but send
 * different fields. getVerCode queues GetCodeTask, which sends TRANCODE, PHONENUMBER,
 * TOPHONENUMBER and TYPE through GetCodeProc. getCodeNew queues GetCodeTaskNew, which sends
 * SMSTYPE and PHONENUMBER through GetCodeProcNew. Both tasks route the RespBean through
 * ZftUtils.dealResp and map its three outcomes onto the same OnGetCodeListenner methods.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IGetCodeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetCodeBizImpl implements IGetCodeBiz{
    /**
     * Both public methods return immediately; the listener hears back later from the task on the
     * cached executor.
     */
    @Override
    public void getVerCode(String phoneNo,String toPhoneNo, String type, OnGetCodeListenner listenner) {
        ThreadHelper.getCashedUtil().execute(new GetCodeTask(phoneNo,toPhoneNo,type,listenner));
    }

    @Override
    public void getCodeNew(String type, OnGetCodeListenner listenner,String phoneNo) {
        ThreadHelper.getCashedUtil().execute(new GetCodeTaskNew(type,listenner,phoneNo));
    }

    /**
     * 获取验证码的线程
     */
    private class GetCodeTaskNew implements Runnable{
        private String type;
        private OnGetCodeListenner listenner;
        private String phoneNo;

        public GetCodeTaskNew(String type, OnGetCodeListenner listenner,String phoneNo) {
            this.type = type;
            this.listenner = listenner;
            this.phoneNo = phoneNo;
        }

        @Override
        public void run() {
            RespBean bean = new GetCodeProcNew(type,phoneNo).executeRequest();
            // Success carries no payload. Failure passes only the message and drops the response
            // code.
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onGetCodeSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onGetCodeFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onGetCodeException(excpInfo);
                }
            });
        }
    }

    /**
     * The map built here holds SMSTYPE and PHONENUMBER only. GetCodeProc also puts TRANCODE and
     * TOPHONENUMBER into its map.
     */
    private class GetCodeProcNew extends BaseProtocalV2{

        //多个不同的type
        private String type;
        private String phoneNo;

        public GetCodeProcNew(String type,String phoneNo) {
            this.type = type;
            this.phoneNo = phoneNo;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            // type is passed through unchanged as SMSTYPE, and phoneNo as PHONENUMBER.
            map.put("SMSTYPE",type);
            map.put("PHONENUMBER", phoneNo);
            return  map;
        }

        @Override
        protected String setTrancode() {
            return "199018";
        }
    }

    /**
     * 获取验证码的线程
     */
    private class GetCodeTask implements Runnable{
        private String phoneNo;
        private String toPhoneNo;
        private String type;
        private OnGetCodeListenner listenner;

        public GetCodeTask(String phoneNo,String toPhoneNo, String type, OnGetCodeListenner listenner) {
            this.phoneNo = phoneNo;
            this.toPhoneNo = toPhoneNo;
            this.type = type;
            this.listenner = listenner;
        }

        @Override
        public void run() {
            // Uses the same outcome mapping as GetCodeTaskNew; only the request class and its body
            // differ.
            RespBean bean = new GetCodeProc(phoneNo,toPhoneNo,type).executeRequest();
            ZftUtils.dealResp(bean, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    listenner.onGetCodeSuccess();
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listenner.onGetCodeFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listenner.onGetCodeException(excpInfo);
                }
            });
        }
    }

    private class GetCodeProc extends BaseProtocalV2{

        //多个不同的type
        private String phoneNo;
        private String toPhoneNo;
        private String type;

        public GetCodeProc(String phoneNo,String toPhoneNo,String type) {
            this.phoneNo = phoneNo;
            this.toPhoneNo = toPhoneNo;
            this.type = type;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String,String> map = new LinkedHashMap<>();
            // The LinkedHashMap sends the keys in the order they are put: TRANCODE, PHONENUMBER,
            // TOPHONENUMBER, TYPE.
            map.put("TRANCODE",mTranCode);
            map.put("PHONENUMBER",phoneNo);
            map.put("TOPHONENUMBER",toPhoneNo);
            map.put("TYPE",type);
            return  map;
        }

        @Override
        protected String setTrancode() {
            return "199018";
        }
    }
}
