/*
 * Entry screen for face liveness authentication. onCreate starts a background license fetch and
 * prepares the progress dialog. The liveness button asks for camera permission, then opens
 * MotionLivenessActivity. The captured images come back on the event bus as a List<byte[]>. Four
 * of them are uploaded through the presenter, and once all four report success the presenter runs
 * identification. Its success or failure callback opens AuthResultActivity with "true" or "false"
 * and closes this screen.
 */
package com.ms.smart.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.biz.impl.OssBizImpl;
import com.ms.smart.cloudface.CloudFaceContract;
import com.ms.smart.cloudface.CloudFacePresenter;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LoadingActivity extends BaseActivity implements View.OnClickListener, CloudFaceContract.MyView {
    private static final String TAG = "LoadingActivity";
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    private boolean isRecordVideo;
    private boolean isEnableCloseEyes;
    private String color;
    private String compareType;
    private boolean isPlayVoice;
    private Button btn;
    private boolean isShowSuccess;
    private boolean isShowFail;
    private ImageView mIv;
    private SharedUtil mSharedUtil;
    private ProgressDialog progressDlg;
    private CloudFaceContract.MyPresenter mMyPresenter;
    /**
     * Counts successful uploads in the current batch. A failed upload leaves it below 4, so
     * identification never starts.
     */
    private int upLoadNumCount = 0;  //上传次数
    /**
     * Device identifier that the license request needs. It is assigned before netWorkWarranty
     * starts so the worker thread can read it.
     */
    private String uuid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyPresenter = new CloudFacePresenter(this);
        uuid = ConUtil.getUUIDString(this);
        netWorkWarranty();  //简单联网授权
        initProgress();
        init();

    }


    private void init() {
        mSharedUtil = new SharedUtil(this);
        btn = (Button) findViewById(R.id.loading_layout_livenessBtn);
        mIv = findViewById(R.id.iv_back);
        btn.setOnClickListener(this);
        mIv.setOnClickListener(this);
        // The review path opens NewAuthFlowActivity with isFromLoading set, which makes it start
        // directly on its review fragment.
        findViewById(R.id.btn_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoadingActivity.this, NewAuthFlowActivity.class).putExtra("isFromLoading", true));
                finish();
            }
        });
    }

    /**
     * Both branches create the same dialog. Only older platforms also force the inverse
     * background. The last setCancelable(false) wins, so back cannot dismiss the dialog while
     * uploads run.
     */
    private void initProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDlg = new ProgressDialog(this);
        } else {
            progressDlg = new ProgressDialog(this);
            progressDlg.setInverseBackgroundForced(true);
        }
        progressDlg.setMessage("加载中...");
        progressDlg.setIndeterminate(true);
        progressDlg.setCanceledOnTouchOutside(false); //设置点击屏幕其他地方不能取消进度条
        progressDlg.setCancelable(true);//深按backBttoon是否可以取消dialog。
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
    }

    /**
     * 简单联网授权
     */
    private void netWorkWarranty() {
        // Runs on its own thread because it makes a network request. The license manager must be
        // registered before takeLicenseFromNetwork, and the cached license is checked only after
        // the fetch returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(LoadingActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(LoadingActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                licenseManager.checkCachedLicense();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String language = mSharedUtil.getStringValueByKey("language");
        String locale = getResources().getConfiguration().locale.getLanguage();
        Log.d(TAG, "onResume:   9999999999999");
        if (!locale.equals(language)) {
            Log.d(TAG, "onResume:   9999999999999");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.loading_layout_livenessBtn) {
            requestCameraPerm();//开始活体检测
        } else if (resId == R.id.iv_back) {
            finish();
        }
    }

    //申请授权
    private void requestCameraPerm() {
        // Below API 23 the camera permission is granted at install time, so liveness starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        EXTERNAL_STORAGE_REQ_CAMERA_CODE);
            } else {
                enterNextPage(); //开始活体检测
            }
        } else {
            enterNextPage();
        }
    }

    //开始活体检测
    private void enterNextPage() {
        Intent intent = new Intent(LoadingActivity.this, MotionLivenessActivity.class);
        startActivity(intent);
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE) {
            // An empty result array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ConUtil.showToast(this, "获取相机权限失败");
            } else {
                enterNextPage();
            }
        }
    }

    /**
     * 按了返回键，要finish这个页面, 这样才能在再启动的时候走onCreate方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent through onBackPressed, so super.onKeyDown does not also
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(List<byte[]> livenessImg) {
        //将此照片上传到0SS
        int[] imgNum = new int[]{38, 39, 40, 41};
        // Reset before the batch so that successes left over from an earlier attempt cannot reach
        // the count of four early. At least four images are expected: indices 0 to 3 are read
        // without a size check.
        upLoadNumCount = 0;
        showLoading(false);
        for (int i = 0; i < 4; i++) {
            // Each image is paired by position with a number, so the first image gets 38 and the
            // fourth gets 41.
            mMyPresenter.upLoadImage(livenessImg.get(i), imgNum[i], i);
        }
    }

    //人脸识别成功
    @Override
    public void imageIdentificationSuccess(Map<String, String> map) {
        showSuccess("true");
    }

    //人脸识别失败
    @Override
    public void imageIdentificationFail() {
        showSuccess("false");
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showException(String errorCode, boolean isRefresh) {

    }

    @Override
    public void tokenNo() {

    }

    //图片打包上传成功
    @Override
    public void upLoadImageSuccess(int imgNum) {
        // The check is for exactly 4, so identification starts once per batch. A fifth success in
        // the same batch would not start it again, and the imgNum argument is not used.
        upLoadNumCount++;
        if (upLoadNumCount == 4) {
            // The object name comes from 38, the number given to the first image in the batch. The
            // URL combines the stored phone, a string resource and that name.
            String name = OssBizImpl.getName(38);
            String faceUrl = "http://merchant-oss.example/" + SharedPrefsUtil.Companion.getInstance().getPhone() + "/" + UIUtils.getString(R.string.checkVerName) + "/" + name + ".jpeg";
            mMyPresenter.imageIdentification(faceUrl);
        }
    }

    //跳转页面
    private void showSuccess(String success) {
        Intent intent = new Intent(LoadingActivity.this, AuthResultActivity.class);
        intent.putExtra(AuthResultActivity.PASSED, success);
        LoadingActivity.this.startActivity(intent);
        finish();
    }

    @Override
    public void showLoading(boolean update) {
        if (progressDlg != null && !progressDlg.isShowing()) {
            progressDlg.show();
        }
    }

    @Override
    public void hideLoading(boolean update) {
        if (progressDlg != null) {
            progressDlg.dismiss();//隐藏掉进度条，让用户可以继续操作。
        }
    }

    @Override
    public void showError(String message, String errorCode, boolean isRefresh) {
        // Hides the spinner so the user can start the flow again.
        progressDlg.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so Android does not report a leaked
        // window.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
            progressDlg = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.loading_layout;
    }

}
