/*
 * Fetches a license from a remote service in a background task and reports it to an
 * XLLicenseCallback when the task completes. The request sends only an RSA-encrypted, signed empty
 * JSON object plus the operator and institution ids. The reply's encrypt field is decrypted with
 * the private key into a LicenseRespBean. The background step returns null on any exception, and
 * onPostExecute turns that null, or a non-success code, into a call to failed.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;

import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.LicenseRespBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.inter.XLLicenseCallback;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

public class XLLicenseAPI {
    public static void getLicense(final XLLicenseCallback callback,
                                  final Context context) {
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
            @Override
        protected Object doInBackground(Object[] objects) {
                LicenseRespBean respBean = null;
                try {
                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);
                    // The payload is the literal "{}", and both the encryption and the signature
                    // cover this same text, so the two must stay in step.
                    String emptyStr = "{}";
                    String encryp = RSAUtils.encryptByPublicKey(emptyStr, publicKey);
                    Logger.i("XLLog", "public key::" + publicKey);
                    BaseBean baseBean = new BaseBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "您的operid是：" + PreUtil.getFinOperid(context));
                    String sign = Base64Utils.encode(RSAUtils.signRSA(emptyStr.getBytes("UTF-8"),false,
                            "utf-8", privateKey));
                    baseBean.setEncrypt(encryp);
                    baseBean.setSign(sign);
                    Logger.i("XLLog", "加密后的请求报文" + JsonUtil.toJson(baseBean));
                    String url = "http://203.0.113.10:8088/xlzxop/v2json/linkface/downLoadFile/fromUrlHttps.do";
                    String result = HttpUtil.getInstance().postJsonStr(url, JsonUtil.toJson(baseBean));
                    ResponseBean respBean1 = JsonUtil.parse(result, ResponseBean.class);
                    // If decryption or parsing throws, respBean stays null, and onPostExecute
                    // reports that as a failure.
                    String data = RSAUtils.decryptByPrivateKey(respBean1.getEncrypt(), privateKey);
                    respBean = JsonUtil.parse(data, LicenseRespBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return respBean;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A null result means some step threw, and is reported with code "-1". Otherwise
                // only "000000" is success, and any other code passes the server's code and
                // message through.
                if (o == null) {
                    callback.failed("-1", "请求失败！");
                } else {
                    LicenseRespBean b = (LicenseRespBean) o;
                    if ("000000".equals(b.getRspCod())) {
                        callback.completed(b);
                    } else {
                        callback.failed(b.getRspCod(), b.getRspMsg());
                    }
                }
            }
        };
        task.execute();
    }
}
