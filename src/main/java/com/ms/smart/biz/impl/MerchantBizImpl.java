/*
 * Sends three merchant requests: upload of a province and city, fetch of qualification info, and a
 * query of the daily limit. Each public method wraps its listener in a task, queues the task on
 * the pool from ThreadHelper.getCashedUtil(), and returns. Each task builds its protocol object,
 * runs executeRequest(), and passes the result to ZftUtils.dealResp with a ProcHelper whose
 * callbacks forward to the listener. Every request body carries the phone number stored in
 * SharedPrefsUtil, read when the body is built.
 */
package com.ms.smart.biz.impl;

import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IMerchantBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 商户、资质业务层的接口实现类
 */
public class MerchantBizImpl implements IMerchantBiz{

    /**
     * 提交行政区域-请求
     * @param province
     * @param city
     * @param listener
     */
    @Override
    public void uploadPCity(String province, String city, OnUploadPCityListener listener) {
        // Returns at once, and the outcome arrives later through the listener.
        ThreadHelper.getCashedUtil().execute(new UploadPCityTask(province,city,listener));
    }

    /**
     *获取资质信息-请求
     * @param listener
     */
    @Override
    public void getAuthInfo(IMerchantBiz.OnGetAuthListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetAuthTask(listener));
    }

    /**
     * 日交易限额查询-请求
     * @param listener
     */
    @Override
    public void getLimit(OnGetLimitListener listener) {
        ThreadHelper.getCashedUtil().execute(new GetLimitTask(listener));
    }


    /**
     * 提交行政区域-线程
     */
    private class UploadPCityTask implements Runnable{
        private String province;
        private String city;
        private OnUploadPCityListener listener;
        public UploadPCityTask(String province, String city,OnUploadPCityListener listener) {
            this.province=province;
            this.city=city;
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new UploadPCityProc(province,city).executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The whole RespBean is handed on, so the listener reads whatever fields it
                    // needs from it.
                    listener.onUploadPCitySuccess(bean);
                }
                @Override
                public void onFail(String code, String msg) {
                    // Failure and exception both reach onUploadPCityFail with only the message.
                    // The response code is dropped, so the listener cannot tell the two cases
                    // apart.
                    listener.onUploadPCityFail(msg);
                }
                @Override
                public void onException(String msg) {
                    listener.onUploadPCityFail(msg);
                }
            });
        }
    }

    /**
     * 提交行政区域-协议
     */
    private class UploadPCityProc extends BaseProtocalV2{
        private String province;
        private String city;

        public UploadPCityProc(String province,String city) {
            this.province=province;
            this.city=city;
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            // Insertion order is kept, so the body goes out as TRANCODE, PHONENUMBER, PROV, CITY.
            Map<String, String> map=new LinkedHashMap<>();
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            // The province and city are sent exactly as given, with no empty or null check here.
            map.put("PROV",province);
            map.put("CITY",city);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "businessAreaUpdate";
        }
    }

    /**
     * 获取资质-线程
     */
    private class GetAuthTask implements Runnable{
        private IMerchantBiz.OnGetAuthListener listener;

        public GetAuthTask(OnGetAuthListener listener) {
            this.listener=listener;
        }

        @Override
        public void run() {
            ZftUtils.dealResp(new GetAuthProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The full RespBean goes to the listener, just as in the upload task.
                    listener.onGetAuthSuccess(bean);
                }
                @Override
                public void onFail(String code, String msg) {
                    // The code is dropped and only msg reaches onGetAuthFail, while exceptions
                    // keep their own callback.
                    listener.onGetAuthFail(msg);
                }
                @Override
                public void onException(String msg) {
                    listener.onGetAuthException(msg);
                }
            });
        }
    }

    /**
     * 获取资质-协议
     */
    private class GetAuthProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map=new LinkedHashMap<>();
            // The body is TRANCODE followed by the stored phone number, with no other arguments.
            map.put("TRANCODE",mTranCode);
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "P77023";
        }
    }

    /**
     * 获取限额-线程
     */
    private class GetLimitTask implements Runnable{

        private IMerchantBiz.OnGetLimitListener listener;
        public GetLimitTask(OnGetLimitListener listener) {
            this.listener=listener;
        }
        @Override
        public void run() {
            ZftUtils.dealResp(new GetLimitProc().executeRequest(), new ProcHelper() {
                @Override
                public void onSuccess(RespBean bean) {
                    // The listener receives the whole RespBean and extracts the limit fields
                    // itself.
                    listener.onGetLimitSuccess(bean);
                }

                @Override
                public void onFail(String code, String msg) {
                    // Only the message is passed on, and the response code is discarded.
                    listener.onGetLimitFail(msg);
                }

                @Override
                public void onException(String msg) {
                    listener.onGetLimitException(msg);
                }
            });
        }
    }

    /**
     * 获取限额-协议
     */
    private class GetLimitProc extends BaseProtocalV2{

        @Override
        protected Map<String, String> getSpecalMap() {
            // The body holds a single entry, the stored phone number under PHONENUMBER.
            Map<String, String> map=new LinkedHashMap<>();
            String phoneNumber= SharedPrefsUtil.Companion.getInstance().getPhone();
            map.put("PHONENUMBER",phoneNumber);
            return map;
        }

        @Override
        protected String setTrancode() {
            return "daywithdrawLimitQuery";
        }
    }
}
