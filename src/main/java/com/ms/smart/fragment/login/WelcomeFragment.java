/*
 * Runs the app's start-up sequence: privacy consent, an optional version check and APK update, a
 * location permission and location-service check, then either an automatic login or a hand-off to
 * the login screen. onCreateView starts the sequence. Each branch ends in goToNextPage, which goes
 * through WelcomeFragmentPermissionsDispatcher to checkLocationPersim. That method either logs in
 * with a stored encrypted password through presenter or calls doToNextPage. doToNextPage waits two
 * seconds and then either posts PreToLoginEvent or logs in with the saved token through
 * mMyPresenter. Both login paths end in showLoginSuccess, which stores the response and opens
 * MainActivity with the launch intent's data URI.
 */
package com.ms.smart.fragment.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.login.PreToLoginEvent;
import com.ms.smart.fragment.dialog.VersionDialogFragment;
import com.ms.smart.listener.MyLocationListener;
import com.ms.smart.presenter.impl.WelcomePresenterImpl;
import com.ms.smart.presenter.inter.IWelcomePresenter;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.FileUtils;
import com.ms.smart.util.IntentUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.NetWorkUtils;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.PrivacyPopupView;
import com.ms.smart.viewInterface.IWelcomeView;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.OnBtnClickListener;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;

import update.UpdateAppUtils;

/**
 * Serves as the view for two presenters. IWelcomeView callbacks (version check, update download,
 * password login) come from presenter. WelcomeContract.MyView callbacks (token login) come from
 * mMyPresenter. VersionListenner callbacks come from a version dialog.
 */
public class WelcomeFragment extends BaseFragment implements IWelcomeView,
        VersionDialogFragment.VersionListenner,
        WelcomeContract.MyView {

    private static final String TAG = "WelcomeFragment";

    @ViewInject(value = R.id.progressBar)
    private ProgressBar mPb;
    @ViewInject(value = R.id.tv_progress)
    private TextView mTvProgress;


    private IWelcomePresenter presenter;   //逻辑控制器
    /**
     * Intent that launched the host activity, captured at the end of onCreateView.
     * goToMainActivity and toMainActivity read it to pass its data URI on to MainActivity.
     */
    private Intent mIntent;
    /**
     * Default-file preferences that hold the saved token, PHONE_NUMBER and COMMON_USERS. initData
     * creates it before any callback can read it.
     */
    private SPUtil mSpUtil;
    /**
     * Request code for the APK installer screen. onActivityResult acts only on
     * REQ_LOCATION_SETTINGS, so returning from the installer does not resume the sequence.
     */
    private static final int REQ_INSTALL_APK = 100;
    /**
     * Request code for the system location settings screen. When that screen returns,
     * onActivityResult resumes the sequence with doToNextPage.
     */
    private static final int REQ_LOCATION_SETTINGS = 101;
    @ViewInject(value = R.id.container_progress)
    private View progressContainer;
    /**
     * Storage permissions that verifyStoragePermissions requests under REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Token-login presenter, which calls back loginUserSuccess or loginUserFail.
     */
    private WelcomeContract.MyPresenter mMyPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");

        // The push payload is read before ZftUtils.resetContext and written back afterwards. A
        // null or empty value is not written back.
        String jpushInfo = DataContext.getInstance().getJpushInfo();
        ZftUtils.resetContext();
        if (!TextUtils.isEmpty(jpushInfo)) {
            DataContext.getInstance().setJpushInfo(jpushInfo);
        }
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        // Makes the welcome layout fill its RelativeLayout parent.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        x.view().inject(this, view);//注解注入
        // initData must run before the branches below, because the permission and version
        // callbacks use presenter and mSpUtil.
        initData();

        // Consent flag from the hftData preferences file. While it is false the privacy popup is
        // shown, and the sequence waits for the user's choice there.
        boolean isAgree = new SPUtil(getContext(), "hftData").getBoolean("isAgree", false);
        if (!isAgree) {
            initPrivacyPopupView();
        } else {
            // The version check runs only when the version_check boolean resource is true and the
            // network is connected. Otherwise the sequence skips straight to the location step.
            if (getResources().getBoolean(R.bool.version_check)) {
                if (NetWorkUtils.isConnected(UIUtils.getContext())) {
                    // Storage access is requested before the version check because an update is
                    // downloaded to a file. If either permission is refused, a toast is shown and
                    // the update is skipped.
                    PermissionX.init(this)
                            .permissions(
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        presenter.checkVersion(AppUtils.getAppVersionName(UIUtils.getContext()));
                                    } else {
                                        Toast.makeText(getContext(), "权限未开启，暂时无法更新", Toast.LENGTH_SHORT).show();
                                        goToNextPage();
                                    }
                                }
                            });

                } else {
                    goToNextPage();

                }

            } else {
                goToNextPage();
            }

        }

        mIntent = getActivity().getIntent();

        return view;
    }

    // 隐私政策
    private void initPrivacyPopupView() {
        PrivacyPopupView privacyPopupView = new PrivacyPopupView(getContext());

        privacyPopupView.setOnClickListener(new PrivacyPopupView.OnClickListener() {
            @Override
            public void onNextClickListener() {
                // Accepting the policy runs the same version-check-or-continue flow as the consent
                // branch of onCreateView.
                if (getResources().getBoolean(R.bool.version_check)) {
                    if (NetWorkUtils.isConnected(UIUtils.getContext())) {
                        PermissionX.init(WelcomeFragment.this)
                                .permissions(
                                        "android.permission.READ_EXTERNAL_STORAGE",
                                        "android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        presenter.checkVersion(AppUtils.getAppVersionName(UIUtils.getContext()));
                                    } else {
                                        Toast.makeText(getContext(), "权限未开启，暂时无法更新", Toast.LENGTH_SHORT).show();
                                        goToNextPage();
                                    }
                                }
                            });

                    } else {
                        goToNextPage();

                    }

                } else {
                    goToNextPage();
                }
            }

            @Override
            public void onCancelListener() {
                // Declining opens a confirm dialog that cannot be dismissed by tapping outside or
                // by Back, so the user must press one of its buttons.
                new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm(
                        "温馨提示",
                        "我们非常重视对您个人信息的保护，值得您的信赖，如不同意该政策，很遗憾我们将无法为您提供服务。",
                        "退出应用",
                        "我再看看",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The confirm listener reopens the privacy popup, giving the user
                                // another chance to accept.
                                initPrivacyPopupView();
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // The cancel listener finishes the host activity, so the sequence
                                // stops without consent.
                                if (getActivity()!=null) getActivity().finish();
                            }
                        },
                        false).show();
            }
        });

        // The popup itself cannot be dismissed either, so the sequence continues only through
        // onNextClickListener.
        new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(privacyPopupView).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 检测SD卡写入权限
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Requests both storage permissions when write access is missing. The answer arrives under
        // request code 1, which the dispatcher's onRequestPermissionsResult ignores. Any exception
        // is only printed.
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转下一页
    public void goToNextPage() {
        //检测定位权限
        if (getActivity() != null) {
            // Every branch of the sequence meets here. The dispatcher calls checkLocationPersim at
            // once if fine location is already granted; otherwise it asks and continues in
            // onRequestPermissionsResult. When the fragment is detached nothing happens and the
            // sequence stops.
            WelcomeFragmentPermissionsDispatcher.checkLocationPersimWithCheck(this);
        }
    }

    /**
     * Reached only with fine location granted. It starts the Baidu client first. If both the GPS
     * and network providers are off, it asks the user to enable them. Otherwise a stored
     * ENCRYPTED_PWD triggers a password login whose result returns through loginSuccess, loginFail
     * or loginException; without one the sequence moves on to doToNextPage.
     */
    public void checkLocationPersim() {
                    initBaiduLBS();
                    LocationManager locationManager = (LocationManager) UIUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
                    boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean isNetWorkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    if (!isGpsProviderEnabled && !isNetWorkProviderEnabled) {
                        showLocationDialog();
                    } else {
                        if (Hawk.contains("ENCRYPTED_PWD")) {
                            String password1 = Hawk.get("ENCRYPTED_PWD");
                            // The phone number comes from the default preferences, where
                            // showLoginSuccess stores PHONE_NUMBER. An absent value is sent as an
                            // empty string.
                            String phoneNumber = new SPUtil(BaseApplication.getContext()).getString("PHONE_NUMBER","");
                            presenter.login(phoneNumber, password1, null);
                        } else {
                            doToNextPage();
                        }

                    }
    }

    /**
     * Created once by initBaiduLBS and stopped in onDestroy.
     */
    private LocationClient mLocationClient;
    /**
     * Listener registered on mLocationClient and unregistered in onDestroy.
     */
    public MyLocationListener myListener = new MyLocationListener();

    private void initBaiduLBS() {
        // Because the client is created lazily, repeated passes through checkLocationPersim reuse
        // one client and one listener registration.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(UIUtils.getContext());
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);
            //注册监听函数
            initLocation();
        }
        // A client that is already running is not started again.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //设置返回经纬度坐标类型，bd09ll：百度经纬度坐标
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(1000 * 60);
        // Each fix also carries address details. With the 60,000 ms scan span, fixes repeat about
        // once a minute while the client runs.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Warns that trading needs location and offers to turn it on. Cancel and outside dismissal
     * resume the sequence directly with doToNextPage. OK resumes it either through
     * onActivityResult after the settings screen or after a coarse-location request, whatever that
     * request's outcome. With no activity nothing is shown and the sequence stops; exceptions are
     * only printed.
     */
    private void showLocationDialog() {
        try {
            if (getActivity() != null) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle("提示");
                dialog.setMessage("如果不开启定位服务与权限，交易将无法正常进行！是否开启？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LocationManager locationManager = (LocationManager) UIUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
                        // The providers are checked again at click time. If both are still off,
                        // the user is sent to system location settings and the sequence resumes in
                        // onActivityResult.
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQ_LOCATION_SETTINGS);
                            return;
                        }
                        // The providers are on, so only coarse location is requested. The result
                        // is ignored and the sequence continues either way.
                        PermissionX
                                .init(WelcomeFragment.this)
                                .permissions(
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        doToNextPage();
                                    }
                                });
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int arg1) {
                        d.dismiss();
                        doToNextPage();
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        doToNextPage();
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showRationaleForSD(PermissionRequest request) {
        // Called when a rationale should be shown. Proceeding at once shows the system prompt with
        // no explanation first.
        request.proceed();
    }

    /**
     * A denial falls back to the location dialog, and every button in it still continues the
     * sequence.
     */
    void showDeniedForSD() {
        showLocationDialog();
    }

    /**
     * A permanent denial ("don't ask again") is handled exactly like a plain denial.
     */
    void showNeverAskForSD() {
        showLocationDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer to the dispatcher, which acts only on its own fine-location request
        // code.
        WelcomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void doToNextPage() {
        // Waits 2,000 ms on the main thread before deciding, so on this path the welcome screen
        // stays visible for at least that long.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Token login runs only when the checkVerName string resource is "cx". Every other
                // build goes straight to the login screen through PreToLoginEvent.
                if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
                    String token = mSpUtil.getString("token", "");

                    String userName = mSpUtil.getString("PHONE_NUMBER", "");
                    // With no saved token there is no session to resume, so the login screen is
                    // requested.
                    if (TextUtils.isEmpty(token)) {
                        EventBus.getDefault().post(new PreToLoginEvent());
                    } else {
                        // A coordinate stored as "0.0" counts as no fix and is sent as null. For
                        // example, checkX "0.0" gives pointx null, while "31.2" is passed
                        // unchanged.
                        String pointx = DataContext.getInstance().getCheckX().equals("0.0") ? null
                                : DataContext.getInstance().getCheckX();
                        String pointy = DataContext.getInstance().getCheckY().equals("0.0") ? null
                                : DataContext.getInstance().getCheckY();
                        // Logs in with type "9", no password and the saved token as authorization.
                        // The result returns through loginUserSuccess or loginUserFail.
                        mMyPresenter.loginUser(userName, null,"9",
                                pointx, pointy,null,token);
                    }


                } else {
                    EventBus.getDefault().post(new PreToLoginEvent());
                }
            }
        }, 1000 * 2);
    }



    /**
     * Creates the preference helper and both presenters. onCreateView calls it before anything
     * that might call back into them.
     */
    private void initData() {
        mSpUtil = new SPUtil(UIUtils.getContext());
        presenter = new WelcomePresenterImpl(this);
        mMyPresenter = new WelcomePresenter(this);
    }


         /**
          * Used by both login paths. Copies the response map into SharedPrefsUtil, DataContext and
          * the default preferences, tags the user for Bugly, JPush and Mta, and then opens
          * MainActivity. Missing keys give null values, which are stored as they are; LOWFEEFLAG
          * is the only exception.
          */
         private void showLoginSuccess(Map<String, String> map) {
            String phoneNum = map.get("PHONENUMBER");
            // The phone number is stored under two keys.
            SharedPrefsUtil.Companion.getInstance().putValue("phone", phoneNum);
            SharedPrefsUtil.Companion.getInstance().putValue("sp_loginMobile", phoneNum);
            //BUGLY记录用户
            CrashReport.setUserId(phoneNum);
            String terType = map.get("TERMTYPE");
            String TERMNO = map.get("TERMNO");
            String status = map.get("STATUS");
            DataContext.getInstance().setAuthStatus(status);

            String content = map.get("CONTENT");
            String merName = map.get("MERSNM");
            DataContext.getInstance().setAccountName(merName);

            String cardNo = map.get("ACTNO");
            DataContext.getInstance().setCardNo(cardNo);

            String bankName = map.get("BANKNAME");
            DataContext.getInstance().setBankName(bankName);

            String lowFlag = map.get("LOWFEEFLAG");

            String mercId = map.get("MERCID");
            SharedPrefsUtil.Companion.getInstance().putValue("MercId", mercId);

        // The new token goes to DataContext and through setToken, and it is also saved below under
        // the token key that doToNextPage reads on a later start.
        String appToken = map.get("APPTOKEN");
        DataContext.getInstance().setAppToken(appToken);
        SPUtil spUtil = new SPUtil(mActivity);
        spUtil.setToken(appToken);

        String creditpic = map.get("CREDITPIC");
        DataContext.getInstance().setCreditpic(creditpic);

        // An empty or missing LOWFEEFLAG leaves the previous DataContext value in place.
        if (!TextUtils.isEmpty(lowFlag)) {
            DataContext.getInstance().setLowFeeFlag(lowFlag);
        }

        String personId = map.get("CORPORATEIDENTITY");
        DataContext.getInstance().setPersonID(personId);

        // PHONE_NUMBER is taken from SharedPrefsUtil's getPhone, not from phoneNum directly.
        // checkLocationPersim and doToNextPage read it on a later start.
        mSpUtil.putString("PHONE_NUMBER",
                SharedPrefsUtil.Companion.getInstance().getPhone());
        mSpUtil.putString("token", appToken);
        // COMMON_USERS is kept free of duplicates: a number already in the list is neither added
        // nor rewritten.
        ArrayList<String> list = mSpUtil.getListString("COMMON_USERS");
        if (!list.contains(phoneNum)) {
            list.add(phoneNum);
            mSpUtil.putListString("COMMON_USERS", list);
        }

        JPushInterface.setAlias(UIUtils.getContext(),
                SharedPrefsUtil.Companion.getInstance().getPhone(), null);
        //Mta记录登录
        MtaUtils.trackLogin(getContext());


        goToMainActivity();
    }



    /**
     * Opens MainActivity and finishes the host activity. A data URI on the launch intent is copied
     * over so MainActivity receives it. The first log always prints null, because the new intent
     * has no data yet.
     */
    public void goToMainActivity() {
        Intent intent = new Intent(UIUtils.getContext(),
                MainActivity.class);
        Log.d(TAG, "goToMainActivity: 没进来 = "+intent.getData());
        if (mIntent.getData() != null) {
            Log.d(TAG, "goToMainActivity: 没进来");
            intent.setData(mIntent.getData());
        }

        startActivity(intent);
        mActivity.finish();
    }




    @Override
    public void showLoading(boolean flag) {

    }

    @Override
    public void hideLoading(boolean isnecessary) {

    }

    @Override
    public void showError(String errorCode, String msg, boolean isnecessary) {

    }

    @Override
    public void showException(String error, boolean isnecessary) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * A failed version check shows the message and continues without updating.
     */
    @Override
    public void showVersionFail(String error) {
        ToastUtils.showShortToast(UIUtils.getContext(), error);
        goToNextPage();
    }

    @Override
    public void showVersionSuccess(Map<String, String> map) {
        String VERSIONNUM = map.get("VERSIONNUM"); //版本号
        String DOWNLOADURL = map.get("DOWNLOADURL"); //下载地址
        String PICTURE = map.get("PICTURE");//下载提示图片地址
        String STATE = map.get("STATE");//升级状态


        // VERSIONNUM "0.0" or STATE "2" means no update is needed. Any other value, for example
        // VERSIONNUM "2.1" with STATE "1", opens the update dialog.
        if (!TextUtils.isEmpty(VERSIONNUM) && VERSIONNUM.equals("0.0")) {
            goToNextPage();
        } else if (!TextUtils.isEmpty(STATE) && STATE.equals("2")) {  //无需升级
            goToNextPage();
        } else {
            String downloadurl = DOWNLOADURL;
            String content = map.get("VERSIONDETAIL");
            // The download shows a notification and always shows the download dialog, using the
            // library's SIMPLE layout.
            UpdateConfig updateConfig = new UpdateConfig();
            updateConfig.setShowNotification(true);
             updateConfig.setAlwaysShowDownLoadDialog(true);
// 更新界面设置
            UiConfig uiConfig = new UiConfig();
            uiConfig.setUiType("SIMPLE");
            UpdateAppUtils
                    .getInstance()
                    .apkUrl(downloadurl)
                    .updateConfig(updateConfig)
                    .uiConfig(uiConfig)
                    .updateTitle("版本更新").updateContent(content)
                    .setCancelBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public boolean onClick() {
                            // Declining the update continues the sequence.
                            goToNextPage();
                            return false;
                        }
                    })
                    .update();


        }

    }


    @Override
    public void downLoadStart() {
        // The progress views appear when a download starts and are hidden again on finish or
        // failure.
        progressContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void downLoading(long progress, long total) {
        // Bytes are converted to rounded kilobytes so the values fit the ProgressBar's int range.
        // For example, 1,536 of 10,240,000 bytes becomes 2 of 10000, shown as "2/10000".
        int max = (int) (total / 1024f + 0.5f);
        int value = (int) (progress / 1024f + 0.5f);
        mPb.setMax(max);
        mPb.setProgress(value);
        mTvProgress.setText(value + "/" + max);
    }

    @Override
    public void downLoadFinished(File f) {
        progressContainer.setVisibility(View.GONE);


        // A missing file or a detached fragment stops the sequence here: no installer is launched
        // and goToNextPage is not called.
        if (!FileUtils.isFileExists(f)) {
            return;
        }
        //check if fragment added
        if (!isAdded()) {
            return;
        }

        //将下载好好的app 安装
        Intent intent = IntentUtils.getInstallAppIntent(f);
        // Opens the system installer for the downloaded APK.
        startActivityForResult(intent, REQ_INSTALL_APK);
    }

    @Override
    public void updateFail(String error) {
        // A failed update continues the sequence as if no update had been offered.
        progressContainer.setVisibility(View.GONE);
        ToastUtils.showShortToast(UIUtils.getContext(), "更新失败");
        goToNextPage();
    }


    @Override
    public void loginSuccess(Map<String, String> map) {
        // Any exception thrown while storing the response restarts the sequence at goToNextPage
        // instead of propagating.
        try {
            //                登陆成功：
            showLoginSuccess(map);
        } catch (Exception e) {
            e.printStackTrace();
            goToNextPage();
        }


    }


    /**
     * 跳转到主页面
     */
    private void toMainActivity() {
        // Same as goToMainActivity, except that the activity is finished only while the fragment
        // is still attached.
        Intent intent = new Intent(UIUtils.getContext(),
                MainActivity.class);
        Log.d(TAG, "goToMainActivity: 没进来 = "+intent.getData());
        if (mIntent.getData() != null) {
            Log.d(TAG, "goToMainActivity: 没进来");
            intent.setData(mIntent.getData());
        }

        startActivity(intent);
        if (getActivity()!=null) getActivity().finish();
    }


    @Override
    public void loginFail(String errorCode, String msg) {
        // A failed password login shows the message and falls back to doToNextPage, which means
        // token login or the login screen.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
        doToNextPage();
    }

    @Override
    public void loginException(String msg) {
        // An exception during the password login takes the same fallback as a failure.
        ToastUtils.showShortToast(UIUtils.getContext(), msg);
        doToNextPage();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops location updates and removes the listener so the client stops reporting once the
        // fragment is gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location settings screen resumes the sequence here, and doToNextPage's
        // two-second delay still applies.
        if (requestCode == REQ_LOCATION_SETTINGS) {
            doToNextPage();
        }
    }

    @Override
    public void onUpdate(String mSuggestionText) {
        // Passes the version dialog's suggestion text on to presenter.update.
        presenter.update(mSuggestionText);
    }

    @Override
    public void onCancel() {
        // Dismissing the version dialog continues the sequence.
        goToNextPage();
    }

    @Override
    public void loginUserSuccess(Map<String, String> map) {
        // Token-login success takes the same path as password login, but without loginSuccess's
        // exception fallback.
        showLoginSuccess(map);
    }

    @Override
    public void loginUserFail() {
        // A rejected token sends the user to the login screen. WelcomePresenter has already called
        // showException, which does nothing in this class.
        EventBus.getDefault().post(new PreToLoginEvent());
    }
    @Override
    public void tokenNo() {

    }
}
