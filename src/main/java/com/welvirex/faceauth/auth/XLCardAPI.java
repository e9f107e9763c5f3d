/*
 * Runs bank-card OCR on an image by first compressing it with Luban, then sending it,
 * RSA-encrypted and signed, to a remote service and reporting the decrypted reply. Both public
 * entry points start a background task that calls compressImage. When compression succeeds,
 * ocrParse starts a second task that calls ocrCore and reports through whichever of callback or
 * Handler was given; the other one is null. Handler users get a Message whose arg1 is 0 on success
 * and 1 on failure, with obj holding the reply or an error text. Keys and operator ids are read
 * through the Context on every call.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.welvirex.faceauth.bean.BaseImageBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.bean.VehicleOCRRespBean;
import com.welvirex.faceauth.bean.XLBankOCRReqBean;
import com.welvirex.faceauth.http.HttpUtil;
import com.welvirex.faceauth.inter.ILicenseOcrResultCallback;
import com.welvirex.faceauth.utils.AppToolUtil;
import com.welvirex.faceauth.utils.Base64Utils;
import com.welvirex.faceauth.utils.JsonUtil;
import com.welvirex.faceauth.utils.Logger;
import com.welvirex.faceauth.utils.PreUtil;
import com.welvirex.faceauth.utils.PropertyUtil;
import com.welvirex.faceauth.utils.RSAHelper;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class XLCardAPI {
    public static void xlCardOcrForHandler(final String imgPath,
                                          final Handler mHandler,
                                          final Context context) {
        // Without a Handler there is nowhere to deliver the result, so no work is started.
        if (mHandler == null) {
            return;
        }
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
        protected Object doInBackground(Object[] objects) {
                // Passing a null callback makes every later stage report only through the Handler.
                compressImage(imgPath, context, null, mHandler);
                return null;
            }
        };
        task.execute();
    }

    public static void xlCardOcrForCallback(final String imgPath,
                                           final ILicenseOcrResultCallback callback,
                                           final Context context) {
        // Without a callback there is nowhere to deliver the result, so no work is started.
        if (callback == null) {
            return;
        }
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
        protected Object doInBackground(Object[] objects) {
                // The Handler argument is null here, so results arrive only through callback.
                compressImage(imgPath, context, callback, null);
                return null;
            }
        };
        task.execute();
    }

    private static void ocrParse(final String imgPath,
                                 final ILicenseOcrResultCallback callback,
                                 final Context context,
                                 Handler mHandler) {
        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the thread that calls execute, so start() fires before any
                // network work begins.
                if (callback != null) {
                    callback.start();
                }
            }

            @Override
        protected Object doInBackground(Object[] objects) {
                // The Message is obtained up front so that the finally block can send it whether
                // ocrCore succeeds or throws.
                Message message = Message.obtain();
                try {
                    String result = ocrCore(imgPath, context);
                    VehicleOCRRespBean resp = JsonUtil.parse(result, VehicleOCRRespBean.class);
                    if (callback != null) {
                        // Only the reply code "000000" counts as success, and any other code
                        // passes the whole reply text to fail; the callback methods run here on
                        // the AsyncTask worker thread, not the UI thread.
                        if ("000000".equals(resp.getRspCod())) {
                            callback.success(result);
                        } else {
                            callback.fail(result);
                        }
                    }
                    if (mHandler != null) {
                        if ("000000".equals(resp.getRspCod())) {
                            message.arg1 = 0;
                            message.obj = result;
                        } else {
                            message.obj = result;
                            message.arg1 = 1;
                        }

                    }
                } catch (Exception e) {
                    // Any exception from the request, decryption or parsing, including a null
                    // resp, ends here as one generic failure text.
                    if (callback != null) {
                        callback.fail("数据获取失败！");
                    }
                    if (mHandler != null) {
                        message.arg1 = 1;
                        message.obj = "获取数据失败！";
                    }
                    e.printStackTrace();
                } finally {
                    // Sending in finally means the Handler gets one Message for each OCR attempt.
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Builds the compression target directory under external storage; the mkdirs result is
     * ignored, so the same path is returned whether the folder was just created or already
     * existed.
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/welvirex/compress/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Returns the decrypted reply as a UTF-8 string and lets any exception propagate to ocrParse,
     * which reports it as a failure.
     */
    private static String ocrCore(String imgPath, Context context) throws Exception {
        // The inner request bean carries only a serial number and the auth type; it is what gets
        // encrypted and signed, while the image travels as plain Base64 in the outer envelope.
        XLBankOCRReqBean baseBean = new XLBankOCRReqBean();
        baseBean.setSerialNo(AppToolUtil.getSerialNo());
        baseBean.setsAuthType("04");

        String privateKey = PropertyUtil.getXLPrivateKey(context);
        String publicKey = PropertyUtil.getXLPublicKey(context);
        RSAHelper rsaHelper = new RSAHelper();
        rsaHelper.initKey(privateKey, publicKey);
        // The JSON is encrypted with the keys loaded into the helper, then Base64-encoded so it
        // fits in a string field of the envelope.
        byte[] encrypBytes = rsaHelper.encryptRSA(JsonUtil.toJson(baseBean).getBytes("UTF-8"), false, "UTF-8");
        String encryp = Base64.encodeToString(encrypBytes, Base64.DEFAULT);

        BaseImageBean sendBean = new BaseImageBean();
        sendBean.setOperId(PreUtil.getFinOperid(context));
        sendBean.setInsId(PreUtil.getFinInsid(context));
        Logger.i("XLLog", "（XLBANK OCR）您的insid是：" + PreUtil.getFinInsid(context));
        Logger.i("XLLog", "（XLBANK OCR）您的operid是：" + PreUtil.getFinOperid(context));
        //获取签名
        String sign = Base64.encodeToString(rsaHelper.signRSA(JsonUtil.toJson(baseBean).getBytes("UTF-8"), false, "UTF-8"), Base64.DEFAULT);
        sendBean.setEncrypt(encryp);
        sendBean.setSign(sign);
        // The image is read from the compressed file path that compressImage handed over.
        sendBean.setImgDataStr(Base64Utils.encodeFile(imgPath));
        String url = "https://ocr-service.example/fileop/api/bankCardOcr.do";
        String result = HttpUtil.getInstance().postImgStr(url, sendBean);
        Logger.i("XLLog", "result:: " + result);
        ResponseBean respBean = JsonUtil.parse(result, ResponseBean.class);
        // The reply's encrypt field is Base64-decoded and RSA-decrypted with the same helper, and
        // the plaintext becomes the OCR result.
        String data = new String(rsaHelper.decryptRSA(Base64.decode(respBean.getEncrypt(), Base64.DEFAULT), false, "UTF-8"), "UTF-8");

        return data;
    }

    private static void compressImage(final String imgPath,
                                      final Context context,
                                      final ILicenseOcrResultCallback callback,
                                      final Handler mHandler) {
        // Luban compresses asynchronously after launch, and its listener decides the next step:
        // success hands the new file to ocrParse, and error reports failure the same way ocrParse
        // does.
        Luban.with(context)
                .load(imgPath)
                .ignoreBy(100)  //不压缩的阈值（KB）
                .setTargetDir(getPath())                        //压缩目录
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are excluded from compression by this
                        // predicate; the extension check is case-insensitive.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        ocrParse(file.getAbsolutePath(), callback, context, mHandler);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Mirrors the failure branch in ocrParse so callers see the same text
                        // whichever stage fails.
                        if (callback != null) {
                            callback.fail("数据获取失败！");
                        }
                        if (mHandler != null) {
                            Message message = Message.obtain();
                            message.arg1 = 1;
                            message.obj = "获取数据失败！";
                            mHandler.sendMessage(message);
                        }
                    }
                }).launch();
    }
}
