/*
 * Logs a user in. login packs the credentials, the listener and an optional location into a
 * LoginTask and runs it on the cached thread pool. The task builds a LoginProc request, executes
 * it synchronously and hands the response to ZftUtils.dealResp. dealResp routes the result into
 * one of three callbacks: success passes the whole response map to the listener, and exceptions go
 * to a separate onLoginException rather than sharing the failure callback. The request map carries
 * the app name string resource, the app version name and a coordinate pair, with "0.0" for both
 * coordinates when no location is given.
 */
package com.ms.smart.biz.impl;

import android.location.Location;

import com.ms.smart.R;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.ILoginBiz;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginBizImpl implements ILoginBiz {
    @Override
    public void login(final String userName, final String pwd, final OnLoginListener listener, final Location location) {
        ThreadHelper.getCashedUtil().execute(new LoginTask(userName, pwd, listener, location));
    }

    private class LoginTask implements Runnable {
        private String userName;
        private String pwd;
        private OnLoginListener listener;
        private Location location;

        public LoginTask(String userName, String pwd, OnLoginListener listener, Location location) {
            this.userName = userName;
            this.pwd = pwd;
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void run() {
            // 用户登录协议
            BaseProtocalV2 login = new LoginProc(userName, pwd, location);
            RespBean loginResp = login.executeRequest();
            ZftUtils.dealResp(loginResp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean respBean) {
                    // The raw response map is handed on as-is; reading the login fields out of it
                    // is left to the listener.
                    listener.onLoginSuccess(respBean.getMap());
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onLoginFail(respMsg);
                }

                @Override
                public void onException(String errMsg) {
                    // Exceptions use their own callback, so the listener can treat them
                    // differently from a server-side rejection in onLoginFail.
                    listener.onLoginException(errMsg);
                }
            });

        }
    }

    // 用户登录协议
    private class LoginProc extends BaseProtocalV2 {
        private String userName;
        private String pwd;
        private Location location;

        public LoginProc(String userName, String pwd, Location location) {
            this.userName = userName;
            this.pwd = pwd;
            this.location = location;
        }

        @Override
        protected String setTrancode() {// 使用用户登录的tag标签
            return "199002";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);// 指定tagCode
            map.put("PHONENUMBER", userName);// 用户名
            map.put("PASSWORD", pwd);// 密码
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));
            map.put("PCSIM", "获取不到");// 手机串码
            // POINTX holds the latitude and POINTY the longitude. For example, latitude 31.2 and
            // longitude 121.5 send POINTX "31.2" and POINTY "121.5".
            if (null != location) {
                map.put("POINTX", String.valueOf(location.getLatitude()));// 纬度
                map.put("POINTY", String.valueOf(location.getLongitude()));// 经度
            } else {
                map.put("POINTX", "0.0");
                map.put("POINTY", "0.0");
            }

            // 获取当前软件版本名
            String versionCode = AppUtils.getAppVersionName(UIUtils.getContext());
            map.put("VERSION",versionCode);// app的版本号

            return map;
        }

    }
}
