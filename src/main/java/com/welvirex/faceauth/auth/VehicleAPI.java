/*
 * Runs driving licence recognition on an image file and delivers the decrypted server reply
 * through either a Handler or an ILicenseOcrResultCallback. Each public method starts an AsyncTask
 * that passes the path to compressImage, which has Luban write a compressed copy under external
 * storage. On success, ocrParse starts a second AsyncTask that calls ocrCore on that copy and
 * routes the result; on failure, compressImage reports the error itself. ocrCore RSA-encrypts and
 * signs the request JSON, posts it with the Base64 image, and decrypts the reply's encrypt field.
 */
package com.welvirex.faceauth.auth;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.welvirex.faceauth.bean.BaseFileOpImageBean;
import com.welvirex.faceauth.bean.BusinessOCRBean;
import com.welvirex.faceauth.bean.ResponseBean;
import com.welvirex.faceauth.bean.VehicleOCRRespBean;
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

public class VehicleAPI {

    /**
     * 第三方业务机构自行通过handler获取上传图片结果。
     * @param imgPath 图片路径
     */
    public static void vehicleOcrForHandler(final String imgPath, final Handler mHandler, final Context context) {
        // A null Handler ends the call with no work done and nothing reported.
        if(mHandler == null) return;
        new AsyncTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                // 先压缩再上传
                compressImage(imgPath, context, null, mHandler);
                // The task's own result is unused; the outcome reaches the caller only through
                // compressImage's listener.
                return null;
            }
        }.execute();

    }

    /**
     * 通过SDK自动回调驾驶证OCR结果
     * @param imgPath 图片路径
     */
    public static void vehicleOcrForCallback(final String imgPath, final ILicenseOcrResultCallback callback, final Context context){
        // A null callback means nothing is started, mirroring the Handler variant.
        if(callback == null) return;
        new AsyncTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Object doInBackground(Object[] params) {
                // 先压缩再上传
                compressImage(imgPath, context, callback, null);
                return null;
            }
        }.execute();

    }


    /**
     * On each path from the public methods, exactly one of callback and mHandler is non-null, and
     * only that target is told the outcome. callback.start runs in onPreExecute, on the thread
     * that called execute, before ocrCore begins.
     */
    private static void ocrParse(final String imgPath, final ILicenseOcrResultCallback callback, final Context context, final Handler mHandler) {
        new AsyncTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if(callback != null) {
                    callback.start();
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                Message msg = Message.obtain();

                try {
                    String result = ocrCore(imgPath, context);
                    // The bean is read only for its response code; callers receive the full
                    // decrypted JSON string, not the bean.
                    VehicleOCRRespBean bean = JsonUtil.parse(result, VehicleOCRRespBean.class);
                    if(callback != null) {
                        // Callback methods are invoked here on the AsyncTask worker thread, not
                        // the main thread. A non-"000000" code still hands over the full JSON, so
                        // the caller can read the server's details.
                        if("000000".equals(bean.getRspCod())){
                            callback.success(result);
                        } else {
                            callback.fail(result);
                        }
                    }
                    // The Message is only filled here; the finally block sends it, so the Handler
                    // gets exactly one message whether the try finished or threw.
                    if(mHandler != null) {
                        if("000000".equals(bean.getRspCod())){
                            msg.arg1 = 0;
                            msg.obj = result;
                        } else {
                            msg.obj = result;
                            msg.arg1 = 1;
                        }
                    }
                } catch (Exception e) {
                    // On exceptions both targets get fixed error texts instead of any server
                    // reply.
                    if(callback != null) {
                        callback.fail("数据获取失败！");
                    }
                    if(mHandler != null) {
                        msg.arg1 = 1;
                        msg.obj = "获取数据失败！";

                    }
                    e.printStackTrace();
                } finally {
                    if(mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }

                return null;
            }
        }.execute();
    }


    /**
     * 获取缓存目录
     */
    private static String getPath() {
        // The returned path ends with a slash and sits under the external storage root, so it
        // needs storage access at runtime.
        String path = Environment.getExternalStorageDirectory() + "/faceauth/compress/";
        File file = new File(path);
        // mkdirs returns false both when the folder already exists and when it cannot be made;
        // neither case is acted on, and the path is returned either way.
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * imgPath must name a readable file, which is sent whole as Base64 in imgStr. Returns the
     * decrypted reply as UTF-8 text. Failures in key setup, encryption, network or decoding
     * propagate to the catch in ocrParse.
     */
    private static String ocrCore(String imgPath, Context context) throws Exception {
        BusinessOCRBean bean = new BusinessOCRBean();
        bean.setSerialNo(AppToolUtil.getSerialNo());
        bean.setsAuthType("04");

        String XLPrivateKey = PropertyUtil.getXLPrivateKey(context);
        String XLPublicKey = PropertyUtil.getXLPublicKey(context);

        RSAHelper rsaHelper = new RSAHelper();
        // One helper holds both keys and is reused for encrypting, signing and decrypting, so
        // initKey must run before any of them.
        rsaHelper.initKey(XLPrivateKey, XLPublicKey);

        byte[] rsaEncrypt = rsaHelper.encryptRSA(JsonUtil.toJson(bean).getBytes("UTF-8"), false, "UTF-8");
        // Base64.DEFAULT wraps long output with line breaks, so the ciphertext and signature
        // strings here may contain newlines.
        String md5Encrypt = Base64.encodeToString(rsaEncrypt, Base64.DEFAULT);

        //签名
        BaseFileOpImageBean brbean = new BaseFileOpImageBean();
        brbean.setOperId(PreUtil.getXLOperid(context));
        brbean.setInsId(PreUtil.getXLInsid(context));
        Logger.i("XLLog", "（Business OCR）您的insid是：" + PreUtil.getXLInsid(context));
        Logger.i("XLLog", "（Business OCR）您的operid是：" + PreUtil.getXLOperid(context));

        // Signs the same serialized bean that was encrypted, so the signature and ciphertext
        // describe identical content.
        byte[] signRSA = rsaHelper.signRSA(JsonUtil.toJson(bean).getBytes("UTF-8"), false, "UTF-8");
        String sign = Base64.encodeToString(signRSA, Base64.DEFAULT);

        brbean.setEncrypt(md5Encrypt);
        brbean.setSign(sign);

        brbean.setCompressFlag("01");
        String imgStr = Base64Utils.encodeFile(imgPath);

        brbean.setImgStr(imgStr);

        // Unlike the bank card flow, which uses postImgStr, the whole request bean is serialized
        // to JSON and posted with doPost.
        String result = HttpUtil.getInstance().doPost("https://fileop.example/fileop/api/drivingLicenseOcr.do", JsonUtil.toJson(brbean));

        Logger.i("XLLog", "result:: " + result);
        ResponseBean responseBean = JsonUtil.parse(result, ResponseBean.class);
        String encrypt = responseBean.getEncrypt();
        // A null encrypt field in the reply makes this decode throw, which ocrCore passes up to
        // its caller.
        byte[] decode = android.util.Base64.decode(encrypt, 0);
        byte[] bytes = rsaHelper.decryptRSA(decode, false, "UTF-8");
        result = new String(bytes, "UTF-8");

        return result;
    }

    private static void compressImage(String imgPath, final Context context, final ILicenseOcrResultCallback callback, final Handler mHandler) {
        // Luban writes its output into getPath(); files under 100 KB are left uncompressed.
        Luban.with(context)
                .load(imgPath)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lower-casing first makes the .gif check case-insensitive, so ".GIF" is
                        // excluded from compression as well as empty paths.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed copy's absolute path, not the original imgPath, is what
                        // ocrCore uploads.
                        ocrParse(file.getAbsolutePath(), callback, context, mHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No request ran, so a fresh Message is built here; the target that
                        // ocrParse would have used gets the same fixed failure text.
                        if(callback != null) {
                            callback.fail("数据获取失败！");
                        }
                        if(mHandler != null) {
                            Message msg = Message.obtain();
                            msg.arg1 = 1;
                            msg.obj = "获取数据失败！";
                            mHandler.sendMessage(msg);
                        }
                        e.printStackTrace();

                    }
                }).launch();
    }

}
