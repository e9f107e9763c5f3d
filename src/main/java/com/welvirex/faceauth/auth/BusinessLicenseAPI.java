/*
 * Runs business licence OCR against the XL server through two entry points. The Handler variant
 * sends the image at imgPath as is, on a plain thread. The callback variant first compresses the
 * image with Luban into welvirex/compress on external storage; on success, ocrParse uploads the
 * compressed copy in its own AsyncTask. Both paths share ocrCore, which encrypts and signs the
 * request bean with an RSAHelper holding the XL key pair, posts it as JSON, and decrypts the
 * reply. Both treat response code 000000 as success and pass on the whole decrypted JSON string
 * rather than a parsed field.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.welvirex.faceauth.Constant;
import com.welvirex.faceauth.bean.BaseFileOpImageBean;
import com.welvirex.faceauth.bean.BusinessOCRBean;
import com.welvirex.faceauth.bean.BusinessOCRRespBean;
import com.welvirex.faceauth.bean.ResponseBean;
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

/**营业执照OCR接口类
 *
 */

public class BusinessLicenseAPI {

    public static void licenseOcr(final String imgPath, final Handler mHandler, final Context context) {
        new Thread() {
            @Override
            public void run() {
                Message message = Message.obtain();
                try {
                    // ocrCore returns the full decrypted JSON. The response code is parsed from it
                    // only to choose the branch, and the same string becomes obj in both cases.
                    String result = ocrCore(imgPath, context);
                    BusinessOCRRespBean respBean = JsonUtil.parse(result, BusinessOCRRespBean.class);

                    if ("000000".equals(respBean.getRspCod())) {
                        message.arg1 = Constant.OCR_SUCCESS;
                        message.obj = result;
                    } else {
                        message.obj = result;
                        message.arg1 = Constant.OCR_FAIL;
                    }
                } catch (Exception e) {
                    // On an exception obj becomes plain text, so obj is JSON when the server
                    // answered and a fixed message otherwise; callers must branch on arg1 before
                    // parsing.
                    message.arg1 = Constant.OCR_FAIL;
                    message.obj = "获取数据失败！";
                    e.printStackTrace();
                } finally {
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    public static void licenseOcr(final String imgPath, final ILicenseOcrResultCallback callback, final Context context) {
        // A null callback turns the call into a silent no-op, since every later step reports only
        // through the callback.
        if (callback == null) return;
        new AsyncTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // This only launches compression; the OCR request starts later, from the listener
                // set in compressImage.
                compressImage(imgPath,context,callback);
                return null;
            }
        }.execute();

    }

    private static void ocrParse(final String imgPath, final ILicenseOcrResultCallback callback, final Context context) {
        new AsyncTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread just before the upload. It fires only after compression
                // succeeded, because a compression error calls fail directly without start.
                callback.start();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    String result = ocrCore(imgPath, context);
                    BusinessOCRRespBean respBean = JsonUtil.parse(result, BusinessOCRRespBean.class);

                    if ("000000".equals(respBean.getRspCod())) {
                        // success and fail are invoked from doInBackground, that is on a worker
                        // thread, so callback implementations must not touch views directly.
                        callback.success(result);
                    } else {
                        callback.fail(result);
                    }
                } catch (Exception e) {
                    callback.fail("数据获取失败！");
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();

    }


    private static String ocrCore(String imgPath, Context context) throws Exception {

        BusinessOCRBean ocrReq = new BusinessOCRBean();
        ocrReq.setSerialNo(AppToolUtil.getSerialNo());
        ocrReq.setsAuthType(Constant.OS_TYPE);
        // Uses the XL key pair and, below, the XL operator and institution ids. The bank, card and
        // face APIs use the Fin keys and ids instead.
        String privateKey = PropertyUtil.getXLPrivateKey(context);
        String publicKey = PropertyUtil.getXLPublicKey(context);

        RSAHelper rsaHelper = new RSAHelper();
        // One helper instance encrypts the request, signs it and decrypts the reply, so both keys
        // are loaded into it once here.
        rsaHelper.initKey(privateKey, publicKey);

        byte[] encrypBytes = rsaHelper.encryptRSA(JsonUtil.toJson(ocrReq).getBytes("UTF-8"), false, "UTF-8");
        // Base64.DEFAULT wraps output with line breaks, so the encrypt and sign fields are sent in
        // that wrapped form; the reply is decoded with the same flag.
        String encrypt = Base64.encodeToString(encrypBytes, Base64.DEFAULT);

        //操作员信息
        BaseFileOpImageBean bean = new BaseFileOpImageBean();
        bean.setOperId(PreUtil.getXLOperid(context));
        bean.setInsId(PreUtil.getXLInsid(context));
        Logger.i(Constant.LOG_TAG, "（Business OCR）您的insid是：" + PreUtil.getXLInsid(context));
        Logger.i(Constant.LOG_TAG, "（Business OCR）您的operid是：" + PreUtil.getXLOperid(context));
        //数据签名
        byte[] data1 = rsaHelper.signRSA(JsonUtil.toJson(ocrReq).getBytes("UTF-8"), false, "UTF-8");
        String sign = Base64.encodeToString(data1, Base64.DEFAULT);

        bean.setEncrypt(encrypt);
        bean.setSign(sign);
        bean.setCompressFlag("01");
        // Reads and base64-encodes the whole file at imgPath. On the callback path this is the
        // compressed copy, on the Handler path the original image.
        bean.setImgStr(Base64Utils.encodeFile(imgPath));

        String serviceurl = Constant.XL_SERVER_URL + "businessLicenseOcr.do";

        HttpUtil instance = HttpUtil.getInstance();
        // Unlike the other API classes, the bean is serialised to a JSON string here and sent
        // through doPost.
        String strResult = instance.doPost(serviceurl, JsonUtil.toJson(bean));
        ResponseBean responseBean = JsonUtil.parse(strResult, ResponseBean.class);

        //返回数据解密
        String result = responseBean.getEncrypt();
        // The reply's encrypt field is base64-decoded before RSA decryption, mirroring how the
        // request fields were encoded.
        byte[] tmp = Base64.decode(result, Base64.DEFAULT);
        byte[] data = rsaHelper.decryptRSA(tmp, false, "UTF-8");

        String results = new String(data, "UTF-8");

        Logger.i(Constant.LOG_TAG, "（Business OCR）请求返回的数据为：" + results);

        return results;
    }


    private static void compressImage(final String imgPath, final Context context, final ILicenseOcrResultCallback callback) {
        Luban.with(context)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and .gif files, matched case-insensitively, are excluded
                        // from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //上传压缩后的文件
                        ocrParse(file.getAbsolutePath(),callback,context);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports failure without start having been called, so callers cannot rely
                        // on start always preceding fail.
                        callback.fail("数据获取失败！");
                        e.printStackTrace();
                    }


                }).launch();
    }


    /**
     * Both branches return the same path string, so the outcome of mkdirs does not change the
     * result; the folder is created on first use if possible.
     */
    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/";
        path = path + "welvirex" + "/" + "compress" + "/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
}
