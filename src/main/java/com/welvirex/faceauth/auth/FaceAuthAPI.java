/*
 * Uploads a face image file together with the card holder's ID number and name for face comparison
 * on a background thread, and reports through the caller's Handler. The request bean is encrypted
 * and signed with the Fin key pair and sent with the Fin operator and institution ids.
 * requestServer either returns the server body or the FILE_NOT_FOUND sentinel. Unlike the other
 * Handler APIs, failures use arg1 value 2 rather than OCR_FAIL. Success passes the decrypted JSON
 * through without checking a response code.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.FaceCardMatchBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

/**
 * 人脸比对接口类
 */

public class FaceAuthAPI {

    public static String errorMsg = "";

    public static void faceMatch(final String cardNo, final String cardName, final String filePath, final Handler mHandler, final Context context) {
        new Thread() {
            @Override
            public void run() {
                FaceCardMatchBean reqBean = new FaceCardMatchBean(Constant.SERVICE_NO, Constant.OS_TYPE, "");
                reqBean.setReqSerialNo(AppToolUtil.getSerialNo());
                reqBean.setName(cardName);
                reqBean.setCidNo(cardNo);
                String privateKey = PropertyUtil.getPrivateKey(context);
                String publicKey = PropertyUtil.getPublicKey(context);
                // Obtained here so the finally block can send it once the request runs.
                Message message = Message.obtain();
                String result = "";
                try {
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(reqBean), publicKey);
                    BaseBean baseBean = new BaseBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（人脸比对）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（人脸比对）您的operid是：" + PreUtil.getFinOperid(context));
                    byte[] signContent = RSAUtils.signRSA(JsonUtil.toJson(reqBean).getBytes("UTF-8"), false, "utf-8", privateKey);
                    String sign = Base64Utils.encode(signContent);
                    baseBean.setEncrypt(encrypt);
                    baseBean.setSign(sign);
                    HttpUtil instance = HttpUtil.getInstance();
                    // Passes the image path and the hackCheckImg name to requestServer along with
                    // the signed bean; a missing file comes back as the FILE_NOT_FOUND sentinel
                    // instead of a server body.
                    result = instance.requestServer(Constant.SERVER_URL + "hackFaceQuery.do", filePath, baseBean, "hackCheckImg", context);
                    if (Constant.FILE_NOT_FOUND.equals(result)) {
                        // Value 2 marks failure in this class, distinct from OCR_FAIL (1). Callers
                        // must test for 2, and obj equal to FILE_NOT_FOUND identifies the
                        // missing-file case.
                        message.arg1 = 2;
                        message.obj = Constant.FILE_NOT_FOUND;
                    } else {
                        ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);
                        result = responseBean.getEncrypt();
                        String data = RSAUtils.decryptByPrivateKey(result, privateKey);//解密数据
                        Logger.i(Constant.LOG_TAG, "（人脸比对）请求返回的数据为：" + data);
                        // Success here only means the reply decrypted; no response code is
                        // inspected. The caller receives the raw decrypted JSON and must judge the
                        // outcome from it.
                        message.arg1 = Constant.OCR_SUCCESS;
                        message.obj = data;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same code 2 as a missing file; the two cases differ only by the text in obj.
                    message.arg1 = 2;
                    message.obj = "数据请求失败！";
                } finally {
                    // Sending in finally guarantees exactly one message once the try has started;
                    // mHandler must be non-null.
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }


}
