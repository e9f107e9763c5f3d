/*
 * Sends a person's name, ID number, document validity dates and an auth type for server-side
 * verification on a background thread, and answers through the caller's Handler. The request bean
 * is encrypted with the Fin public key and signed with the Fin private key from PropertyUtil. It
 * is sent with the Fin operator and institution ids from PreUtil, and the reply's encrypt field is
 * decrypted and parsed into a CardAuthRspBean. One Message is always sent: arg1 is OCR_SUCCESS
 * with the server result, or OCR_FAIL with the server's message or a fixed text.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseBean;
import com.welvirex.faceauth.bean.CardAuthBean;
import com.welvirex.faceauth.bean.CardAuthRspBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

public class CardAuthAPI {
    /**
     * Last rejection message from the server. It is set only on the failure branch and is static,
     * so it persists across calls until the next rejection.
     */
    public static String errorMsg = "";

    /**
     * 防刷验证接口
     * @param name 姓名
     * @param idCard 身份证号
     * @param type 认证类型
     * @param mHandler 回调
     */
    public static void cardAuth(final String name, final String idCard, final String type, final String from, final String end, final Handler mHandler, final Context context){
        new Thread(){
            @Override
            public void run() {
                // Obtained before the try so that the finally block can send it on every path.
                Message message = Message.obtain();
                try {
                    CardAuthBean cardAuthBean = new CardAuthBean();
                    cardAuthBean.setSerialNo(AppToolUtil.getSerialNo());
                    cardAuthBean.setAuthType(type);
                    cardAuthBean.setIdNumber(idCard);
                    // No image is attached: imgData is sent as an empty string, and only the text
                    // fields carry the identity data.
                    cardAuthBean.setImgData("");
                    cardAuthBean.setName(name);
                    cardAuthBean.setValidEnd(end);
                    // from and end are forwarded exactly as given, so their format is the caller's
                    // responsibility.
                    cardAuthBean.setValidFrom(from);
                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);
                    // Encrypts the same JSON that is signed below; cardAuthBean must not change
                    // between the two toJson calls.
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(cardAuthBean), publicKey);
                    BaseBean baseBean = new BaseBean();
                    baseBean.setOperId(PreUtil.getFinOperid(context));
                    baseBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（防hack）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（防hack）您的operid是：" + PreUtil.getFinOperid(context));
                    byte[] signContent = RSAUtils.signRSA(JsonUtil.toJson(cardAuthBean).getBytes("UTF-8"), false, "utf-8", privateKey);
                    String sign = Base64Utils.encode(signContent);
                    baseBean.setEncrypt(encrypt);
                    baseBean.setSign(sign);

                    HttpUtil instance = HttpUtil.getInstance();
                    String strResult = instance.postStr("", baseBean);
                    ResponseBean responseBean = JsonUtil.parse(strResult, ResponseBean.class);
                    String result = responseBean.getEncrypt();
                    // Any failure in parsing or decrypting the reply is caught below and reported
                    // as OCR_FAIL with a fixed text.
                    String data = RSAUtils.decryptByPrivateKey(result, privateKey);//解密数据
                    Logger.i(Constant.LOG_TAG, "（防hack）请求返回的数据为：" + data);
                    CardAuthRspBean dataBean = JsonUtil.parse(data,CardAuthRspBean.class);
                    // Only 000000 counts as success; obj then holds whatever getResult returns,
                    // without further parsing.
                    if ("000000".equals(dataBean.getRspCod())) {
                        message.arg1 = Constant.OCR_SUCCESS;
                        message.obj = dataBean.getResult();
                    } else {
                        errorMsg = dataBean.getRspMsg();
                        message.obj = errorMsg;
                        message.arg1 = Constant.OCR_FAIL;
                    }
                }catch (Exception e){
                    message.arg1 = Constant.OCR_FAIL;
                    message.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    // One message per call is guaranteed by sending in finally; mHandler must be
                    // non-null.
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

}
