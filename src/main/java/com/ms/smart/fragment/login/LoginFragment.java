/*
 * Login screen. It validates the phone and password, reads a device location once both location
 * permissions are granted, and passes the credentials and that location to LoginPresenterImpl. The
 * presenter answers through the ILoginView methods. On success the response fields are copied into
 * DataContext and several preference stores, the phone is remembered for auto-complete, the JPush
 * alias is set and MainActivity opens. Exception dialogs follow the lifecycle: onPause sets
 * mIsStateAlreadySaved, showException parks its message while that flag is set, and onResume shows
 * the parked message. onStart uses mSpUtil, so initData must already have created it.
 */
package com.ms.smart.fragment.login;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.base.BaseDataBingDingFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.databinding.FragmentLoginBinding;
import com.ms.smart.event.login.ToPwdForgetVerifyEvent;
import com.ms.smart.event.login.ToRegEvent;
import com.ms.smart.fragment.dialog.ExceptionFragment;
import com.ms.smart.presenter.impl.LoginPresenterImpl;
import com.ms.smart.presenter.inter.ILoginPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.GetGPSUtil;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.Logger;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SharedUtilt;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.alpha.XUIAlphaTextView;
import com.ms.smart.viewInterface.ILoginView;
import com.orhanobut.hawk.Hawk;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LoginFragment extends BaseDataBingDingFragment<FragmentLoginBinding> implements ILoginView {

    private static final String TAG = "LoginFragment";

    @ViewInject(R.id.bt_login)
    private XUIAlphaTextView mBtLogin;
    @ViewInject(R.id.phoneno)
    private AutoCompleteTextView mEtPhone;
    @ViewInject(R.id.password)
    private EditText mEtPwd;
    @ViewInject(R.id.checkBox)
    private CheckBox mCb;
    @ViewInject(R.id.airlines_phone)
    private TextView mAirlinesPhone;


    /**
     * Accepts 6 to 20 ASCII letters or digits, but not a string made only of digits or only of
     * letters. For example, "abc123" matches while "123456" and "abcdef" do not.
     */
    public static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
    private ILoginPresenter mPresenter;
    private String mUserName;
    private String mPwd;
    /**
     * Holds the message of an exception that arrived while state was saved, until onResume shows
     * it.
     */
    private String mExceptionMsg;


    private SPUtil mSpUtil;
    private Intent mIntent;

    //状态已保存时不直接显示弹窗，防止崩溃
    boolean mIsStateAlreadySaved= false;
    //状态已保存期间发生异常，标记待显示的弹窗
    boolean mPendingShowDialog = false;

    /**
     * Null until getLocation reads one. doLogin passes whatever this holds at the moment of the
     * click, which may still be null.
     */
    private Location location;

    //本次界面已询问过定位权限
    private boolean mLocationPrompted = false;

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that showException, including the replay just below, shows its dialog
        // directly.
        mIsStateAlreadySaved = false;

        // 获取定位
        getLocation();

        // Clears the pending flag before showing, so a parked exception is shown once.
        if (mPendingShowDialog) {
            mPendingShowDialog = false;
            showException(mExceptionMsg);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }

    @Override
    protected void initData() {
        View view = mBinding.getRoot();
        // View injection on the data-binding root has to run before initListener and onStart,
        // because both use the injected mEtPhone.
        x.view().inject(this, view);

        mSpUtil = new SPUtil(UIUtils.getContext());

        mPresenter = new LoginPresenterImpl(this);
        initListener();

        // Kept so goToMainActivity can forward the data URI this activity was started with.
        mIntent = mActivity.getIntent();

        mAirlinesPhone.setText(SharedUtilt.getInstance().getString("AIRLINES_PHONE", "400-000-0000"));
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    private void initListener() {
        //设置自动补全
        ArrayList<String> list = mSpUtil.getListString("COMMON_USERS");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, list);
        mEtPhone.setAdapter(adapter);
    }


    @Override
    public void onStart() {
        super.onStart();
        // PHONE_NUMBER is written by showLoginSuccess. When it is present, the phone field is
        // filled and focus jumps to the password, so a returning user types only the password.
        String phoneNumber = mSpUtil.getString("PHONE_NUMBER", null);
        Logger.d(TAG, "phonember=" + phoneNumber);

        //设置默认手机号
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEtPhone.setText(phoneNumber);
            //光标跳到密码框
            mEtPwd.setFocusable(true);
            mEtPwd.setFocusableInTouchMode(true);
            mEtPwd.requestFocus();
        }
    }

    @Event(R.id.bt_login)
    private void login(View v) {
        doLogin();
    }

    @Event(R.id.tv_forggetPwd)
    private void clickForgetPwd(View view) {
        EventBus.getDefault().post(new ToPwdForgetVerifyEvent());
    }

    /**
     * 注册
     */
    @Event(R.id.bt_register)
    private void register(View v) {
        EventBus.getDefault().post(new ToRegEvent());
    }

    /**
     * 登录操作
     */
    private void doLogin() {
        //获取到输入的数据
        mUserName = mEtPhone.getText().toString();
        // Both values are kept in fields because showLoginSuccess later reads mPwd to remember the
        // password.
        mPwd = mEtPwd.getText().toString();
        //校验手机号
        if (TextUtils.isEmpty(mUserName)) {
            // Checks run in order: empty phone, then a phone rejected by
            // CommonUtil.verifyPheNumber, then empty password. The first failure toasts, shakes
            // the field at fault and returns before any request is made.
            Toast.makeText(getContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
            //左右晃动手机号框
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPhone.startAnimation(shakeAnim);
            return;
        } else if (!CommonUtil.verifyPheNumber(mUserName)) {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPhone.startAnimation(shakeAnim);
            return;
        }

        //校验密码
        if (TextUtils.isEmpty(mPwd)) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPwd.startAnimation(shakeAnim);
            return;
        }
        // 检测定位功能是否可用
        if (!CommonUtil.checkLocationFunc()) {
            return;
        }

        //隐藏键盘
        KeyBoardUtils.hideSoftInput(mActivity);

        //用户中心登录
        mPresenter.login(mUserName, mPwd, location);
    }

    /**
     * Sets three tip flags to true, starts MainActivity and finishes the host activity, so
     * pressing back afterwards does not return to login.
     */
    public void goToMainActivity() {
        SharedPrefsUtil.Companion.getInstance().putValue("sp_tips_improve_qualification",true);
        SharedPrefsUtil.Companion.getInstance().putValue("sp_tips_modify_settlement_card",true);
        SharedPrefsUtil.Companion.getInstance().putValue("sp_tips_live_face",true);
        Intent intent = new Intent(UIUtils.getContext(), MainActivity.class);
        Log.d(TAG, "goToMainActivity: 没进来 = " + intent.getData());
        // Forwards the data URI only when the launching intent carried one; otherwise MainActivity
        // starts with no data.
        if (mIntent.getData() != null) {
            Log.d(TAG, "goToMainActivity: 没进来");
            intent.setData(mIntent.getData());
        }
        startActivity(intent);
        //结束
        mActivity.finish();
    }


    @Override
    public void showProgress() {
        showLoading(true);
    }

    @Override
    public void hideProgress() {
        hideLoading(true);
    }


    /**
     * 登录成功获取数据方法
     */

    @Override
    public void showLoginSuccess(Map<String, String> data) {

        //手机号保存
        String phoneNumber = data.get("PHONENUMBER");
        // The same phone is saved under both phone and sp_loginMobile, and is also used as the
        // crash-report user id and as the auto-complete entry below.
        SharedPrefsUtil.Companion.getInstance().putValue("phone", phoneNumber);

        // 登录的用户实名手机号
        SharedPrefsUtil.Companion.getInstance().putValue("sp_loginMobile", phoneNumber);

        //用户id
        CrashReport.setUserId(phoneNumber);
        //账户类型
        String termno = data.get("TERMTYPE");
        //账户id
        String account = data.get("TERMNO");
        //账户认证状态
        String status = data.get("STATUS");
        DataContext.getInstance().setAuthStatus(status);
        String merid = data.get("CONTENT");
        //账户名
        String accountName = data.get("MERSNM");
        DataContext.getInstance().setAccountName(accountName);
        //银行卡号
        String cardNo = data.get("ACTNO");
        DataContext.getInstance().setCardNo(cardNo);

        //银行名
        String bankname = data.get("BANKNAME");
        DataContext.getInstance().setBankName(bankname);
        String lowerPoundage = data.get("LOWFEEFLAG");
        // 记录MercID
        String MercId = data.get("MERCID");
        SharedPrefsUtil.Companion.getInstance().putValue("MercId", MercId);
        String appToken = data.get("APPTOKEN");
        // The app token is kept both in DataContext and, just below, in SPUtil through setToken.
        DataContext.getInstance().setAppToken(appToken);

        // 保存token
        new SPUtil(mActivity).setToken(appToken);

        // 存储CreditPic
        String creditPic = data.get("CREDITPIC");
        DataContext.getInstance().setCreditpic(creditPic);
        // LOWFEEFLAG is the only guarded field. An empty or missing value leaves DataContext's
        // earlier flag in place, while the other fields are stored even when null.
        if (!TextUtils.isEmpty(lowerPoundage)) {
            DataContext.getInstance().setLowFeeFlag(lowerPoundage);
        }

        String corporateIdentity = data.get("CORPORATEIDENTITY");
        DataContext.getInstance().setPersonID(corporateIdentity);

        //存入当前登录的phone
        mSpUtil.putString("PHONE_NUMBER", SharedPrefsUtil.Companion.getInstance().getPhone());

        //设置自动补全
        ArrayList<String> list = mSpUtil.getListString("COMMON_USERS");
        // Duplicates are skipped, so each phone appears once in COMMON_USERS, and the list is
        // written back only when it grows.
        if (!list.contains(phoneNumber)) {
            list.add(phoneNumber);
            mSpUtil.putListString("COMMON_USERS", list);
        }

        // Jpush设置别名 - 账号
        JPushInterface.setAlias(UIUtils.getContext(), SharedPrefsUtil.Companion.getInstance().getPhone(), null);

        //勾选后才记住密码
        if (mCb.isChecked()) {
            // The typed password is stored under ENCRYPTED_PWD only when the box is checked. An
            // unchecked box leaves any earlier stored value untouched.
            Hawk.put("ENCRYPTED_PWD", mPwd);
        }


        // 用户登录跟踪
        MtaUtils.trackLogin(getContext());

        //跳转
        goToMainActivity();


    }

    @Override
    public void showLoginFail(String msg) {

        // This dialog is shown immediately, unlike showException, so it does not wait for
        // onResume. The final true hides the cancel button and leaves only the confirm button.
        new XPopup.Builder(getContext())
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("提示", msg, "", "好的", null, null, true)
                .show();
    }

    @Override
    public void showException(String msg) {
        // While state is saved the message is parked instead of shown. A second exception before
        // onResume overwrites the first, so only the latest message appears.
        if (mIsStateAlreadySaved) {
            mPendingShowDialog = true;
            mExceptionMsg = msg;
        } else {
            ExceptionFragment.newInstance(msg).show(getFragmentManager(), "");
        }
    }

    /**
     * 获取用户位置信息
     */
    private void getLocation() {
        boolean isPermit1 = PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isPermit2 = PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);

        // Both coarse and fine permissions must already be granted to read a location here.
        // Otherwise the explanatory dialog appears at most once, and only its confirm button
        // starts the system permission request.
        boolean isPermission = isPermit1 && isPermit2;
        if (isPermission) {
            location = GetGPSUtil.getInstance().getLocality(getContext());
        } else if (!mLocationPrompted) {
            mLocationPrompted = true;
            new XPopup.Builder(getContext())
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("提示", "开启定位获取更好的服务，是否开启？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PermissionX.init(getActivity())
                                    .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                    .request(new RequestCallback() {
                                        @Override
                                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                            // The location is read only when every requested
                                            // permission was granted. A partial or full denial
                                            // leaves location as it was.
                                            if (allGranted) {
                                                location = GetGPSUtil.getInstance().getLocality(getContext());
                                            }
                                        }
                                    });
                        }
                    })
                    .show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }
}
