/*
 * Runs a face verification flow. On creation it fetches the liveness SDK license on a background
 * thread. The liveness button asks for camera and microphone permission before opening the motion
 * liveness screen. Captured images come back over EventBus as a list of byte arrays, and four of
 * them are uploaded through the upload presenter; once the fourth upload succeeds, the cloud-face
 * presenter is asked to verify the identity. Its success or failure callback opens the result
 * screen with a "true" or "false" flag, and any message on "real_name_status" closes this screen.
 */
package com.ms.smart.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.bean.UploadImageBean;
import com.ms.smart.cloudface.CloudFaceContract;
import com.ms.smart.cloudface.CloudFacePresenter;
import com.ms.smart.contract.UploadImageContract;
import com.ms.smart.presenter.UploadImagePresenter;
import com.ms.smart.util.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 人脸识别
 */

public class FaceRecognitionActivity extends BaseActivity
        implements View.OnClickListener, CloudFaceContract.MyView, UploadImageContract.View {

    private final static String TAG = "FaceRecognitionActivity";
    private SharedUtil mSharedUtil;

    private Button btn;
    private ImageView mIv;
    private ProgressDialog progressDlg;

    /**
     * Device-derived id from ConUtil, sent with the network license request.
     */
    private String uuid;//序列号

    @Override
    protected int getLayout() {
        return R.layout.activity_face_recognition;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    private CloudFaceContract.MyPresenter mMyPresenter;
    private UploadImageContract.Presenter uploadPresenter;
    /**
     * Read from the "device_sn" extra and sent with the final identification call; it is null when
     * the extra is absent.
     */
    private String mDeviceSN;//设备号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceSN = getIntent().getStringExtra("device_sn");
        mMyPresenter = new CloudFacePresenter(this);
        uploadPresenter = new UploadImagePresenter(this);

        // Must be set before netWorkWarranty starts, because the background thread reads uuid when
        // it requests the license.
        uuid = ConUtil.getUUIDString(this);
        netWorkWarranty();
        initProgress();//初始化Dialog
        init();
    }

    private void init() {
        // Any value posted to "real_name_status" finishes this screen. Using this activity as
        // lifecycle owner ties the subscription to its lifecycle.
        LiveEventBus.get("real_name_status", String.class)
                .observe(this, cc -> finish());

        mSharedUtil = new SharedUtil(this);
        btn = (Button) findViewById(R.id.loading_layout_livenessBtn);
        mIv = (ImageView) findViewById(R.id.iv_back);

        btn.setOnClickListener(this);
        mIv.setOnClickListener(this);
    }

    /**
     * Rebuilds the shared spinner and dismisses any previous one first. The later
     * setCancelable(false) overrides the earlier true, so back cannot close the dialog; only
     * hideLoading, showError or onDestroy close it.
     */
    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        // Both branches create the same dialog; the inverse background is forced only before Ice
        // Cream Sandwich.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(this);
        } else {
            progressDlg = new ProgressDialog(this);
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setCancelable(true);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
    }

    private void netWorkWarranty() {
        // License work runs off the main thread because takeLicenseFromNetwork goes to the
        // network. The local cached-license check runs only after that network attempt returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(FaceRecognitionActivity.this);
                LivenessLicenseManager licenseManager =
                        new LivenessLicenseManager(FaceRecognitionActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);// 联网授权
                licenseManager.checkCachedLicense(); // 本地授权
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Compares the stored language preference with the current locale; a mismatch is only
        // logged and changes nothing.
        String language = mSharedUtil.getStringValueByKey("language");
        Locale locale = getResources().getConfiguration().locale;
        String lan = locale.getLanguage();
        Log.d(TAG, "onResume:   9999999999999");
        if (!lan.equals(language)) {
            Log.d(TAG, "onResume:   9999999999999");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_layout_livenessBtn:
                requestCameraPerm();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestCameraPerm() {//授权
        // Both RECORD_AUDIO and CAMERA must be granted. If either is denied, the liveness screen
        // is not opened and only a toast appears.
        PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        enterNextPage();//授权成功
                    } else {
                        ToastUtils.showShortToast("获取相机权限失败");//授权失败
                    }
                });
    }

    private void enterNextPage() {
        Intent intent = new Intent(FaceRecognitionActivity.this, MotionLivenessActivity.class);
        startActivity(intent);
    }

    //物理按钮监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed, so the default key handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Expects at least four images and uploads only the first four. Each is paired by index with a
     * code from the type array, so imageByte.get(2) goes with 40. A list shorter than four throws
     * IndexOutOfBoundsException partway through the loop.
     */
    @Subscribe
    public void onMessageEvent(List<byte[]> imageByte) {
        //上传图片
        int[] type = {38, 39, 40, 41};
        // Reset before the uploads start, so onUploadImageSuccess counts only this batch's
        // successes.
        upLoadNumCount = 0;//重置已上传数量
        for (int i = 0; i < 4; i++) {
            uploadPresenter.uploadImage(imageByte.get(i), new ImageView(this), type[i]);
        }
    }

    @Override
    public void imageIdentificationSuccess(Map<String, String> datas) {
        //核身接口 -》 成功
        showSuccess("true");
    }

    @Override
    public void imageIdentificationFail() {
        //核身接口 -》 失败
        showSuccess("false");
    }

    /**
     * Both outcomes open NewAuthResultActivity. The outcome travels under PASSED_WEB as the string
     * "true" or "false", not as a boolean.
     */
    private void showSuccess(String pass) {
        Intent intent = new Intent(this, NewAuthResultActivity.class);
        intent.putExtra("PASSED_WEB", pass);
        startActivity(intent);
    }

    @Override
    public void showLoading(boolean isShowOldView) {
        // The isShowing check avoids calling show again while the spinner is already up.
        if (progressDlg != null && !progressDlg.isShowing())
            progressDlg.show();
    }

    @Override
    public void hideLoading(boolean isShowOldView) {
        if (progressDlg != null)
            progressDlg.dismiss();
    }

    @Override
    public void showException(String alertMsg, boolean isShowOldView) {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String errorCode, String errorMsg, boolean isShowOldView) {
        progressDlg.dismiss();
    }

    @Override
    public void tokenNo() {

    }

    @Override
    protected void onDestroy() {
        // A visible dialog is dismissed before destruction so it does not outlive its window; the
        // reference is cleared only in that case.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
            progressDlg = null;
        }
        super.onDestroy();
    }

    /**
     * Counts successful uploads in the current batch and is reset in onMessageEvent.
     */
    private int upLoadNumCount = 0;//上传图片的数量

    @Override
    public void upLoadImageSuccess(int type) {

    }

    @Override
    public void onUploadImageSuccess(UploadImageBean datas) {
        // Identification starts when the count reaches exactly 4, using the file URL from
        // whichever upload finished fourth. Failed uploads never reach this counter, so a single
        // failure means the call is never made.
        if (++upLoadNumCount == 4) {
            mMyPresenter.imageIdentification(datas.getFileUrl(), mDeviceSN);//核身接口
        }
    }
}
