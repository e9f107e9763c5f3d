/*
 * Gates the start of liveness detection and routes what it returns. onCreate reads a device id and
 * starts a background license fetch; if the cached license check fails, the main-thread handler
 * shows a warning dialog. The start button checks the camera permission, either directly, through
 * the system request or through a dialog that leads to settings, and then opens the liveness
 * screen with the caller's user name and two URLs. The liveness result is copied into a bundle for
 * the result screen, and that screen's outcome is passed back unchanged to whoever started this
 * activity.
 */
package com.braveno.sdk.megvii;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;
import com.braveno.sdk.R;
import com.braveno.sdk.device.AlertDialogHelper;
import com.braveno.sdk.view.ui.widget.BravenoTitleBar;
import com.braveno.sdk.webview.FaceRecognizeFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.初始化数据并检查授权
 * 2.检查camera权限
 * 3.跳到活体检测页
 * <p>
 * 回调结果处理
 * 1、请求系统Camera权限回调
 * 2、活体检测处理结果页
 */

public class LivenessLoadingActivity extends Activity {
    private static final String logTag = LivenessLoadingActivity.class.getSimpleName();


    // 权限相关
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
    private SharedUtil sharedUtil;
    private String uuid;
    /**
     * A single static slot shared by the license-failure dialog and the permission-rationale
     * dialog, so each confirm listener dismisses whichever dialog was shown last.
     */
    private static AlertDialog dialog;
    private Button startButton;
    private BravenoTitleBar titleBar;
    /**
     * Kept so startLivenessActivity can read the caller's user name and URL extras at the moment
     * the button is pressed.
     */
    private Intent startIntent;

    /**
     * Receives the license outcome from the checkLicense thread. The Handler is built with no
     * Looper during construction on the main thread, so handleMessage runs on the UI thread and
     * may build dialogs. What 1 (licensed) does nothing; what 2 shows the failure dialog.
     */
    Handler messageHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    String title = getResources().getString(R.string.braveno_warm_prompt_dialog_title);
                    String hintString = getResources().getString(R.string.braveno_dialog_face_net_warranty_fail);
                    String confirmString = getResources().getString(R.string.braveno_ok);
                    View.OnClickListener confirmListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && !isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    };
                    // Showing a dialog on an activity that is finishing fails with a window token
                    // error, so the dialog is skipped in that case.
                    if (!isFinishing()) {
                        dialog = new AlertDialogHelper(LivenessLoadingActivity.this).showAlertDialog(title, hintString, confirmString, confirmListener);
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.braveno_activity_liveness_loading_layout);

        // initViews must run before checkLicense because the license thread reads uuid, which
        // initViews assigns.
        initViews();
        checkLicense();
    }

    private void initViews() {
        titleBar = (BravenoTitleBar) this.findViewById(R.id.liveness_loading_title_bar);
        sharedUtil = new SharedUtil(this);
        // The id sent with the network license request in checkLicense.
        uuid = ConUtil.getUUIDString(this);
        Log.e(logTag, "uuid >>> " + uuid);

        startIntent = this.getIntent();

        titleBar.setTitle("活体识别");
        startButton = this.findViewById(R.id.btn_start_face_recognization);

        // Pressing the button is the only path to the permission check and so to the liveness
        // screen; nothing starts it automatically.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查相机权限
                checkCameraPermission();
            }
        });
    }

    /**
     * Registers the liveness license manager, fetches a license over the network, then reads the
     * cached license. A positive value from checkCachedLicense counts as licensed; zero or below
     * sends what 2. The work runs on a new thread because the network fetch blocks.
     */
    private void checkLicense() {
        // CheckLicense = success 不做处理；
        // CheckLicense = fail 显示授权失败提示！
        new Thread(new Runnable() {
            public void run() {
                Manager manager = new Manager(LivenessLoadingActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(LivenessLoadingActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);
                if (licenseManager.checkCachedLicense() > 0)
                    messageHandler.sendEmptyMessage(1);
                else
                    messageHandler.sendEmptyMessage(2);
            }
        }).start();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 检测必要权限
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean check = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (check) {
                //打开活体页面
                startLivenessActivity();
            } else {
                //弹框提示请求获取权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA)) {
                    // 选择拒绝后，给出提示弹窗
                    Log.i(logTag, "requestPermission shouldShowRequestPermissionRationale");
                    String title = getResources().getString(R.string.braveno_warm_prompt_dialog_title);
                    String hintString = getResources().getString(R.string.braveno_permission_camera_hint);
                    String confirmString = getResources().getString(R.string.braveno_goto_setting);
                    String backString = getResources().getString(R.string.braveno_goto_setting_cancel);

                    View.OnClickListener confirmListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //  引导用户手动开启安卓权限
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Log.d(logTag, "getPackageName(): " + getPackageName());
                            // The package scheme with this app's package name makes the settings
                            // action open this app's own details page.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            if (dialog != null && !isFinishing()) {
                                dialog.dismiss();
                            }
                            startActivity(intent);
                        }
                    };

                    if (!isFinishing()) {
                        dialog = new AlertDialogHelper(this).showAlertDialog(title, hintString, confirmString, confirmListener, backString);
                    }
                } else {
                    Log.d(logTag, "requestCameraPermission else");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                }
            }
        } else {
            // < 23 直接跳转活体检测
            startLivenessActivity();
        }
    }

    /**
     * Stores the user name and the two URLs in SharedUtil so the result screen's retry can rebuild
     * this activity's intent later. It also passes the same three values in one bundle under the
     * extra key "bundle". The request code 1001 is what onActivityResult matches on.
     */
    private void startLivenessActivity() {
        Intent intent = new Intent(LivenessLoadingActivity.this, LivenessActivity.class);
        SharedUtil sharedUtil = new SharedUtil(this);
        // A missing extra gives null here, and null is what gets stored.
        sharedUtil.saveStringValue(FaceRecognizeFunction.USER_NAME_KEY, startIntent.getStringExtra(FaceRecognizeFunction.USER_NAME_KEY));
        sharedUtil.saveStringValue(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY, startIntent.getStringExtra(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY));
        sharedUtil.saveStringValue(FaceRecognizeFunction.VERIFY_USER_URL_KEY, startIntent.getStringExtra(FaceRecognizeFunction.VERIFY_USER_URL_KEY));

        Bundle bundle = new Bundle();
        bundle.putString(FaceRecognizeFunction.USER_NAME_KEY, startIntent.getStringExtra(FaceRecognizeFunction.USER_NAME_KEY));
        bundle.putString(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY, startIntent.getStringExtra(FaceRecognizeFunction.UPLOAD_IMAGE_URL_KEY));
        bundle.putString(FaceRecognizeFunction.VERIFY_USER_URL_KEY, startIntent.getStringExtra(FaceRecognizeFunction.VERIFY_USER_URL_KEY));

        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_REQ_CAMERA_CODE) {
            // Only an explicit denial in the first slot shows the toast; an empty grantResults
            // array falls to the else branch and starts detection.
            if (grantResults != null && grantResults.length >= 1
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 用户选择了拒绝权限
                ConUtil.showToast(this, "获取相机权限失败");
            } else {
                startLivenessActivity();
            }
        }
    }

    /**
     * Two stages: 1001 is the liveness screen, whose JSON result goes to the result screen under
     * 1002; 1002 is the result screen, whose outcome is passed back to this activity's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {   //活体检测返回
            if (resultCode == RESULT_OK) {
                try {
                    // The liveness screen returns its outcome as a JSON string in the "resultData"
                    // extra. A JSONException is only printed, and this activity then stays open.
                    String livenessCallback = data.getStringExtra("resultData");
                    JSONObject res = new JSONObject(livenessCallback);
                    // The "resultcode" value is compared with the integer id of the verify_success
                    // string resource, not with its text.
                    if (res.getInt("resultcode") == R.string.verify_success) {   //活体检测成功，结果展示页
                        Intent intent = new Intent(LivenessLoadingActivity.this, LivenessResultActivity.class);
                        Bundle bundle = new Bundle();
                        // Each key is copied only if present, so the result screen gets defaults,
                        // such as 0 from getInt, for missing ones.
                        if (res.has("result")) {
                            bundle.putString("result", res.getString("result"));
                        }
                        if (res.has("resultcode")) {
                            bundle.putInt("resultcode", res.getInt("resultcode"));
                        }
                        if (res.has(FaceRecognizeFunction.USER_NAME_KEY)) {
                            bundle.putString(FaceRecognizeFunction.USER_NAME_KEY, res.getString(FaceRecognizeFunction.USER_NAME_KEY));
                        }
                        if (res.has("mpssimInt")) {
                            bundle.putString("mpssimInt", res.getString("mpssimInt"));
                        }
                        if (res.has("normalScoreInt")) {
                            bundle.putString("normalScoreInt", res.getString("normalScoreInt"));
                        }
                        if (res.has("message")) {
                            bundle.putString("message", res.getString("message"));
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1002);     //结果展示页
                    } else { //活体检测失败，继续页面展示
                        Intent intent = new Intent(LivenessLoadingActivity.this, LivenessResultActivity.class);
                        Bundle bundle = new Bundle();
                        if (res.has("result")) {
                            bundle.putString("result", res.getString("result"));
                        }
                        if (res.has("resultcode")) {
                            bundle.putInt("resultcode", res.getInt("resultcode"));
                        }
                        // Example: {"resultCode":1,"mpssimInt":"80"} copies the comparison fields,
                        // while {"resultCode":2,"errorCode":"E1"} copies resultCode, errorCode,
                        // errorDesc and message when present.
                        if (res.has("resultCode")) {
                            int resultCode1 = res.getInt("resultCode");
                            if (resultCode1 == 1) {
                                if (res.has("resultCode")) {
                                    bundle.putInt("resultCode", resultCode1);
                                }
                                if (res.has("result")) {
                                    bundle.putString("result", res.getString("result"));
                                }
                                if (res.has("resultcode")) {
                                    bundle.putInt("resultcode", res.getInt("resultcode"));
                                }
                                if (res.has(FaceRecognizeFunction.USER_NAME_KEY)) {
                                    bundle.putString(FaceRecognizeFunction.USER_NAME_KEY, res.getString(FaceRecognizeFunction.USER_NAME_KEY));
                                }
                                if (res.has("mpssimInt")) {
                                    bundle.putString("mpssimInt", res.getString("mpssimInt"));
                                }
                                if (res.has("normalScoreInt")) {
                                    bundle.putString("normalScoreInt", res.getString("normalScoreInt"));
                                }
                                if (res.has("message")) {
                                    bundle.putString("message", res.getString("message"));
                                }

                            } else {
                                if (res.has("resultCode")) {
                                    bundle.putInt("resultCode", res.getInt("resultCode"));
                                }
                                if (res.has("errorCode")) {
                                    bundle.putString("errorCode", res.getString("errorCode"));
                                }
                                if (res.has("errorDesc")) {
                                    bundle.putString("errorDesc", res.getString("errorDesc"));
                                }
                                if (res.has("message")) {
                                    bundle.putString("message", res.getString("message"));
                                }
                            }
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1002);     //结果展示页
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else { //活体检测取消
                Log.e(logTag, "活体识别取消");
                finish();
            }
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_CANCELED) { //活体比较取消
                Log.e(logTag, "活体比较取消");
                setResult(RESULT_CANCELED, data);
                finish();
            } else if (resultCode == 1) {
                setResult(1, data);
                finish();
            }
        }
    }
}
