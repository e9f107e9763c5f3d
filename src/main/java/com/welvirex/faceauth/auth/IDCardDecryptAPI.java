/*
 * Sends raw image bytes to a remote ID card recognition service on a new worker thread and reports
 * the outcome to the caller's Handler. The IDCardBean request JSON is encrypted with the server
 * public key and signed with the local private key. Both go into a BaseImageBean with the Base64
 * image and the operator and institution ids from PreUtil. The reply's encrypt field is decrypted
 * with the local private key and parsed into IDCardDecryptDataBean, whose response code picks
 * success or failure.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.bean.IDCardBean;
import com.welvirex.faceauth.bean.IDCardDecryptDataBean;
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
 * 身份证图像解密
 */
public class IDCardDecryptAPI {
    
    /**
     * Static and written from worker threads, so overlapping calls overwrite each other; it is set
     * only when the server reports a failure code and is never cleared.
     */
    public static String errorMsg = "";

    /**
     * Returns at once; exactly one Message later reaches mHandler, with arg1 0 and the recognized
     * content in obj, or arg1 1 and an error text. mHandler must be non-null, because the finally
     * block always calls it.
     */
    public static void decryptData(final byte[] intbytes, final Handler mHandler, final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Obtained before the try so the finally block has a Message to send whichever
                // path the request took.
                Message msg = Message.obtain();
                try {
                    IDCardBean bean = new IDCardBean("2.0", "04", PreUtil.getRelationId(context));
                    bean.setSerialNo(AppToolUtil.getSerialNo());
                    // 我们的私钥
                    String mPrivateKey = PropertyUtil.getPrivateKey(context);
                    // 后台公钥
                    String publicKey = PropertyUtil.getPublicKey(context);
                    Logger.i("XLLog", "您的请求参数是：" + JsonUtil.toJson(bean));
                    String md5Encrypt = RSAUtils.encryptByPublicKey(JsonUtil.toJson(bean), publicKey);

                    // 签名
                    BaseImageBean imageBean = new BaseImageBean();
                    imageBean.setOperId(PreUtil.getFinOperid(context));
                    imageBean.setInsId(PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "（身份证数据解密）您的insid是：" + PreUtil.getFinInsid(context));
                    Logger.i("XLLog", "（身份证数据解密）您的operid是：" + PreUtil.getFinOperid(context));

                    // Signs the same JSON text that was encrypted above, so the Base64 signature
                    // lets the receiver check the ciphertext's sender.
                    byte[] signRSA = RSAUtils.signRSA(JsonUtil.toJson(bean).getBytes("UTF-8"), false, "utf-8", mPrivateKey);
                    String sign = Base64Utils.encode(signRSA);

                    imageBean.setEncrypt(md5Encrypt);
                    imageBean.setSign(sign);

                    String imgStr = Base64Utils.encode(intbytes);
                    imageBean.setImgDataStr(imgStr);

                    String resp = HttpUtil.getInstance().postImgStr("http://203.0.113.10:8088/xlzxop/api/parse/idCard_ocr.do", imageBean);
                    Logger.i("XLLog", "（身份证服务器返回）请求返回的数据为：" + resp);
                    ResponseBean responseBean = JsonUtil.parse(resp, ResponseBean.class);
                    // Only the local private key can open the reply payload; any exception from
                    // parsing, decrypting or the network falls to the catch below.
                    String decryptResp = RSAUtils.decryptByPrivateKey(responseBean.getEncrypt(), mPrivateKey);

                    IDCardDecryptDataBean respBean = JsonUtil.parse(decryptResp, IDCardDecryptDataBean.class);
                    // Only the exact code "000000" counts as success; any other code, including
                    // null, takes the failure branch with the server's message.
                    if ("000000".equals(respBean.getRspCod())) {
                        msg.obj = respBean.getIdCardOcrContent();
                        msg.arg1 = 0;
                    } else {
                        errorMsg = respBean.getRspMsg();
                        msg.obj = errorMsg;
                        msg.arg1 = 1;
                    }
                } catch (Exception e) {
                    // Network, crypto and parse failures all collapse into this one fixed text, so
                    // the Handler cannot tell them apart.
                    msg.arg1 = 1;
                    msg.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

}
