/*
 * Registers a new account from phone number, SMS code and password. Requesting a code checks the
 * phone locally and calls the presenter; only when the presenter reports success does
 * showGetMsgSuccess start a 60-second countdown that keeps the code button disabled and relabels
 * it each second. Submit reads the three fields, validates them and the agreement checkbox,
 * requires CommonUtil.checkLocationFunc to pass, then calls register; success is tracked and
 * announced with a RegSuccessEvent. The layout is inflated into mContentView in onCreateView and
 * installed into the ProgressFragment container in onViewCreated.
 */
package com.ms.smart.fragment.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.kh.keyboard.KeyBoardDialogUtils;
import com.ms.smart.R;
import com.ms.smart.activity.CxWebActivity;
import com.ms.smart.activity.WebViewActivity;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.config.TranCode;
import com.ms.smart.event.login.RegSuccessEvent;
import com.ms.smart.presenter.impl.RegisterPresenterImpl;
import com.ms.smart.presenter.inter.IRegisterPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.SharedUtilt;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IRegistterView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 注册界面
 */

public class RegistFragment extends ProgressFragment implements IRegistterView {



    private static final String TAG = "RegisterActivity";
    private CoordinatorLayout coordinatorLayout;

    private TimeCount timer;//用于发送验证码计时器


    private IRegisterPresenter mPresenter;

    private View mContentView;

    @ViewInject(R.id.phoneNumber)
    private EditText mEtPhone;
    @ViewInject(R.id.verCode)
    private EditText mEtCode;
    @ViewInject(R.id.password)
    private EditText mEtPwd;
    /**
     * Snapshots taken by getEtText just before validation; checkInput and register read these, not
     * the EditTexts.
     */
    private String verCode;
    private String password;
    private String phoneNumber;
    @ViewInject(R.id.getVerCode)
    private Button getVerCodeBtn;
    @ViewInject(R.id.checkBox)
    private CheckBox mCheckBox;
    @ViewInject(R.id.tv_login)
    private TextView tvLogin;
    @ViewInject(R.id.private_policy)
    private TextView tvPrivatePolicy;
    @ViewInject(R.id.airlines_phone)
    private TextView mAirlinesPhone;
    private KeyBoardDialogUtils keyBoardDialogUtils;

    /**
     * 加载注册页面的布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_regist, container, false);
        x.view().inject(this, mContentView);


        // 60000 ms total with a tick every 1000 ms; created here but started only after a code has
        // been sent successfully.
        timer = new TimeCount(60000, 1000);
        mEtPhone.requestFocus();

        mPresenter = new RegisterPresenterImpl(this);

        // Looked up in the host activity rather than this fragment's layout, so it is null if the
        // activity has no such view.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);

        //显示客服电话
        mAirlinesPhone.setText(SharedUtilt.getInstance().getString("AIRLINES_PHONE", "400-555-0100"));

        initListener();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
        keyBoardDialogUtils = new KeyBoardDialogUtils(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);//该方法加载页面主体布局文件
        /*至此，我们的setContentView，就完成了*/

        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick from updating the button after the view is gone; onCreateView
        // builds a fresh timer when the view returns.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * 将发送成功通知用户,并验证码框获取焦点
     */
    @Override
    public void showGetMsgSuccess() {

        // Starting here rather than on tap leaves the button enabled for an immediate retry when
        // the request fails.
        timer.start();

        mEtCode.requestFocus();
        BaseActivity activity = (BaseActivity) getActivity();
        // getActivity returns null once the fragment is detached, as when the reply arrives after
        // leaving the screen.
        if (activity != null) {
            activity.showDialog("验证码已发送，请注意查收");
        }
    }


    /**
     * 注册成功之后,通知跳到注册成功的界面
     */
    @Override
    public void showRegistSuccess() {
        // Tracks the registration with MtaUtils before posting RegSuccessEvent; this fragment does
        // no navigation itself.
        MtaUtils.trackRegister(getContext());
        EventBus.getDefault().post(new RegSuccessEvent());
    }

    /**
     * 点击"提交"
     *
     * @param view 提交按钮
     */
    @Event(R.id.submit)
    private void submit(View view) {

        KeyBoardUtils.hideSoftInput(mActivity);


        getEtText();
        // The toast and shake for the first failed check are shown inside checkInput.
        if (checkInput()) return;

        if (!CommonUtil.checkLocationFunc()) return;


        // The form has no confirmation field, so the single password fills both password
        // parameters.
        mPresenter.register(phoneNumber, verCode, password, password, null);
    }


    /**
     * 常见问题链接
     */
    public void problem_click(View view) {
        Intent intent = new Intent(UIUtils.getContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_PAGE", 11);//发送常见问题信息
        startActivity(intent);
    }


    /**
     * 点击隐私政策
     *
     * @param view 该部分的布局
     */
    @Event(R.id.private_policy)
    private void privateClick(View view) {
        tvPrivatePolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Underlines the link text, then opens CxWebActivity on the privacy policy page with an
        // empty data query value.
        startActivity(new Intent(getContext(), CxWebActivity.class)
                .putExtra("info", "http://common.policy.example/priagreement.html" + "?data=")
                .putExtra("title", "隐私政策"));
    }

    /**
     * 点击服务协议
     *
     * @param view 该部分的布局
     */
    @Event(R.id.tv_login)
    private void clickLogin(View view) {
        // Despite its name this handler opens the service agreement page built from
        // TranCode.WebUrls.WEB_PRIVACY_PUBLIC, after underlining tv_login.
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        startActivity(new Intent(getContext(), CxWebActivity.class)
                .putExtra("info", TranCode.WebUrls.WEB_PRIVACY_PUBLIC + "?data=")
                .putExtra("title", "服务协议"));
    }


    /**
     * 点击返回按钮
     *
     * @param view 返回按钮
     */
    @Event(R.id.back)
    private void back(View view) {
        mActivity.onBackPressed();//点击返回按钮，直接返回即可
    }

    /**
     * 点击获取验证码
     *
     * @param view
     */
    @Event(R.id.getVerCode)
    private void getVerCode(View view) {
        // Checked independently of checkInput: an empty phone, then an invalid format, each show a
        // toast and stop before any request.
        String phone = mEtPhone.getText().toString();//从输入框中获取手机号

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!CommonUtil.verifyPheNumber(phone)) {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown is not started here; it starts in showGetMsgSuccess once sending succeeds.
        mPresenter.getMsg(phone, "100001");
    }

    /**
     * 检查输入
     *
     * @return true:有错误
     */
    private boolean checkInput() {
        // Checks stop at the first failure in this order, so with every field blank only the phone
        // error shows; the phone format is checked only after all three fields are non-empty.
        if (TextUtils.isEmpty(phoneNumber)) {
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPhone.startAnimation(shakeAnim);
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(verCode)) {
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtCode.startAnimation(shakeAnim);
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPwd.startAnimation(shakeAnim);
            return true;
        }

        if (!CommonUtil.verifyPheNumber(phoneNumber)) {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPhone.startAnimation(shakeAnim);
            return true;
        }


        // Example: "ab12" (4 characters) fails here; "abcdefg" passes the length check but then
        // fails the next rule for lacking a digit.
        if (password.length() < 6 || password.length() > 20) {
            Toast.makeText(getContext(), "密码长度只能为6~20位", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPwd.startAnimation(shakeAnim);
            return true;
        }

        boolean isInputDigit = false;//输入的是否有数字
        boolean isInputLetter = false;//输入的是否有字母
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                isInputDigit = true;
            }
            if (Character.isLetter(password.charAt(i))) {
                isInputLetter = true;
            }
        }
        if (isInputDigit == false || isInputLetter == false) {
            Toast.makeText(getContext(), "口令必须包含数字和字母", Toast.LENGTH_SHORT).show();
            TranslateAnimation shakeAnim = UIUtils.getShakeAnim();
            mEtPwd.startAnimation(shakeAnim);
            return true;
        }

        // Checked last, so field errors appear before the prompt to tick the agreement.
        if (!mCheckBox.isChecked()) {
            ToastUtils.showShortToast(mActivity, "如已阅读请勾选注册相关协议");
            return true;
        }
        return false;
    }

    private void getEtText() {
        verCode = mEtCode.getText().toString();
        password = mEtPwd.getText().toString();
        phoneNumber = mEtPhone.getText().toString();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label and re-enables the button once the 60 seconds run out.
            getVerCodeBtn.setText("获取验证码");
            getVerCodeBtn.setEnabled(true);
            getVerCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVerCodeBtn.setClickable(false);
            getVerCodeBtn.setEnabled(false);
            // Whole seconds left are shown, rounded down: 42500 ms remaining reads as 42.
            getVerCodeBtn.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

}
