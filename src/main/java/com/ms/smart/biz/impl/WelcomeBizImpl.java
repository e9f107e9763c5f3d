/*
 * Runs the startup version check and downloads an update package. checkVersion queues a
 * VersionTask, which runs VersionProc synchronously and forwards either the whole reply map or a
 * message to the listener. update, called on the caller's thread, only builds the save path and
 * starts an asynchronous xUtils GET. Progress, success and errors then arrive through the
 * ProgressCallback and are passed to the UpdateListenner. Both failure kinds of the version check
 * end in onVersionFail, and download errors reach onUpdateFail with a fixed message.
 */
package com.ms.smart.biz.impl;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ms.smart.R;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.base.BaseProtocalV2;
import com.ms.smart.bean.RespBean;
import com.ms.smart.biz.inter.IWelcomeBiz;
import com.ms.smart.util.ProcHelper;
import com.ms.smart.util.ThreadHelper;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelcomeBizImpl implements IWelcomeBiz {
    private static final String TAG = "WelcomeBizImpl";

    @Override
    public void checkVersion(String versionCode, OnVersionListener listener) {
        ThreadHelper.getCashedUtil().execute(new VersionTask(versionCode, listener));
    }

    @Override
    public void update(String url, final UpdateListenner listenner) {
        // Storage must report MEDIA_MOUNTED. In any other state no request is made, and
        // onUpdateFail is called straight away with a storage message.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            RequestParams params = new RequestParams(url);
            // The file name is the app_name string plus ".apk"; for example, an app name "Foo"
            // gives "Foo.apk".
            String apkName = UIUtils.getString(R.string.app_name);
            String suffix_apk = ".apk";
            apkName = apkName + suffix_apk;

            // Below Android 10 the file goes into a myapp folder in shared external storage. From
            // Android 10 on it goes into the app's own external Downloads directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/myapp/" + apkName);
            } else {
                Context context = BaseApplication.getContext();
                File dirFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                params.setSaveFilePath(dirFile + "/" + apkName);
            }

            //是否自动为文件起别名？
            params.setAutoRename(false);

            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {

                }

                @Override
                public void onStarted() {
                    listenner.onDownloadStart();
                }

                // The listener receives the values as (current, total), the reverse of this
                // callback's parameter order.
                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.i("JAVA", "current：" + current + "，total：" + total);
                    listenner.onDownloading(current, total);

                }

                @Override
                public void onSuccess(File file) {
                    listenner.onDownloadFinished(file);
                }

                // The cause is only logged; the listener always gets the same fixed text, so
                // network and file errors look the same to it.
                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    Log.i(TAG, String.valueOf(throwable.getMessage()));
                    listenner.onUpdateFail("下载失败！");

                }

                // Cancellation calls nothing on the listener, so a cancelled download never sends
                // it a final event.
                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            listenner.onUpdateFail("手机存储不可用");
        }

    }

    private class VersionTask implements Runnable {
        private String version;
        private OnVersionListener listener;

        public VersionTask(String version, OnVersionListener listener) {
            this.version = version;
            this.listener = listener;
        }

        @Override
        public void run() {
            RespBean resp = new VersionProc(version).executeRequest();
            ZftUtils.dealResp(resp, new ProcHelper() {
                @Override
                public void onSuccess(RespBean resp) {
                    Map<String, String> map = resp.getMap();
                    // The reply map is passed on whole; no field is read here.
                    listener.onVersionSuccess(map);
                }

                @Override
                public void onFail(String respCode, String respMsg) {
                    listener.onVersionFail(respMsg);
                }

                @Override
                public void onException(String excpInfo) {
                    listener.onVersionFail(excpInfo);
                }
            });


        }
    }

    private class VersionProc extends BaseProtocalV2 {
        private String version;

        public VersionProc(String version) {
            this.version = version;
        }

        @Override
        protected String setTrancode() {
            return "199015";
        }

        @Override
        protected Map<String, String> getSpecalMap() {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("TRANCODE", mTranCode);
            // The request names the platform as ANDROID, sends the checkVerName resource as
            // COMPANYNAME, and adds the caller's version code.
            map.put("PHONETYPE", "ANDROID");
            map.put("COMPANYNAME", UIUtils.getString(R.string.checkVerName));
            map.put("VERSIONCODE", version);
            return map;
        }
    }
}
