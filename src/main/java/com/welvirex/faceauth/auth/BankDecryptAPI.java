/*
 * Sends a bank card image to the server for OCR on a background thread and reports back through
 * the caller's Handler. The request bean's JSON is encrypted with the public key and signed with
 * the private key, both read through PropertyUtil. It is then wrapped with the Fin operator and
 * institution ids from PreUtil and the base64 image. The reply's encrypt field is decrypted with
 * the private key and parsed into a BankDecryptDataBean. Exactly one Message is delivered per
 * call: arg1 carries OCR_SUCCESS or OCR_FAIL, obj carries the OCR content or an error text, and
 * arg2 carries the layout.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BankDecryptDataBean;
import com.welvirex.faceauth.bean.BankReqBean;
import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAUtils;

public class BankDecryptAPI {

    /**
     * Holds the last server rejection message. It is written only on the non-success branch and
     * never reset, so a later successful call leaves an older message in place.
     */
    public static String errorMsg = "";
    /**
     * 解密银行卡解码数据
     * @param file 图片数据
     * @param mHandler 回调
     */
    public static void decryptData(final byte[] file, final Handler mHandler, final Context context) {
        // Network and RSA work run on a new thread, so the caller's Handler is the only route back
        // to the calling thread.
        new Thread() {
            @Override
            public void run() {
                // Obtained before the try so that the finally block can send it whether the
                // request succeeded, was rejected, or threw.
                Message message = Message.obtain();
                try {
                    BankReqBean reqBean = new BankReqBean(Constant.SERVICE_NO,Constant.OS_TYPE,"");
                    reqBean.setSerialNo(AppToolUtil.getSerialNo());
                    String privateKey = PropertyUtil.getPrivateKey(context);
                    String publicKey = PropertyUtil.getPublicKey(context);
                    // The same JSON of reqBean is encrypted here and signed at the next signing
                    // step. reqBean must not change between the two toJson calls, or the signature
                    // will no longer match the encrypted payload.
                    String encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(reqBean), publicKey);
                    BaseImageBean imgbean = new BaseImageBean();
                    imgbean.setOperId(PreUtil.getFinOperid(context));
                    imgbean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）您的operid是：" + PreUtil.getFinOperid(context));
                    byte[] signContent = RSAUtils.signRSA(JsonUtil.toJson(reqBean).getBytes("UTF-8"), false, "utf-8", privateKey);
                    String sign = Base64Utils.encode(signContent);
                    imgbean.setEncrypt(encrypt);
                    imgbean.setSign(sign);
                    // The image bytes travel only base64-encoded in the image field; only the
                    // small request bean goes through RSA.
                    imgbean.setImgDataStr(Base64Utils.encode(file));
                    HttpUtil instance = HttpUtil.getInstance();
                    String strResult = instance.postImgStr(Constant.SERVER_URL + "parse/bank_ocr.do", imgbean);
                    Logger.i(Constant.LOG_TAG, "（银行卡服务器返回）请求返回的数据为：" + strResult);
                    // Any exception from parsing the reply or decrypting its encrypt field lands
                    // in the catch. The Handler then gets OCR_FAIL with a fixed text instead of
                    // the server's message.
                    ResponseBean responseBean = JsonUtil.parse(strResult, ResponseBean.class);
                    String result = responseBean.getEncrypt();
                    String data = RSAUtils.decryptByPrivateKey(result, privateKey);//解密数据
                    Logger.i(Constant.LOG_TAG, "（银行卡数据解密）请求返回的数据为：" + data);
                    BankDecryptDataBean dataBean = JsonUtil.parse(data,BankDecryptDataBean.class);

                    // Only response code 000000 counts as success. arg2 is set to the layout only
                    // on that branch and otherwise stays at the Message default of 0.
                    if ("000000".equals(dataBean.getRspCod())) {
                        message.obj = dataBean.getBankOcrContent();
                        message.arg1 = Constant.OCR_SUCCESS;
                        message.arg2 = dataBean.getLayout();
                    } else {
                        errorMsg = dataBean.getRspMsg();
                        message.obj = errorMsg;
                        message.arg1 = Constant.OCR_FAIL;
                    }
                } catch (Exception e) {
                    message.arg1 = Constant.OCR_FAIL;
                    message.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    // Sending in finally guarantees one message per call; mHandler must therefore
                    // be non-null.
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

}
