/*
 * Resets a forgotten login password on one screen: the user enters a phone number, requests an SMS
 * code, then enters the code and a new password twice. The code button goes through
 * ICodeVerifyPresenter, and its showSendMsgSuccess callback starts a 60-second TimeCount that
 * keeps the button disabled. The next button checks every field locally and only then calls
 * IResetPwdPresenter.resetPwd. Results come back through the view callbacks, which post EventBus
 * events for the host screen. The timer is built in onCreate and cancelled in onDestroyView.
 */
package com.ms.smart.fragment.tab;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kh.keyboard.KeyBoardDialogUtils;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.login.PwdResetSuccessEvent;
import com.ms.smart.event.login.ToPwdForgetSubmitEvent;
import com.ms.smart.presenter.impl.CodeVerifyPresenterImpl;
import com.ms.smart.presenter.impl.ResetPwdPresenterImpl;
import com.ms.smart.presenter.inter.ICodeVerifyPresenter;
import com.ms.smart.presenter.inter.IResetPwdPresenter;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.viewInterface.ICodeVerifyView;
import com.ms.smart.viewInterface.IResetPwdView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PwdForgetFragment0 extends ProgressFragment implements ICodeVerifyView, IResetPwdView {

    @ViewInject(R.id.phone)
    private EditText mEtPhone;
    @ViewInject(R.id.code)
    private EditText mEtCode;
    @ViewInject(R.id.getVercodeBtn)
    private Button mBtGetMsg;
    @ViewInject(R.id.et_re_pwd)
    private EditText mEtRePwd;
    @ViewInject(R.id.password)
    private EditText mEtPwd;
    private String mPhoneNumber;
    private String mVercode;
    private TimeCount timer;
    private ICodeVerifyPresenter presenter;
    private IResetPwdPresenter pawpresenter;
    private String mPwd;
    private String mRePwd;

    private KeyBoardDialogUtils keyBoardDialogUtils;
    private View mContentView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 60000 ms in total with a tick every 1000 ms, which gives a 60-second lockout before a
        // new code can be requested.
        timer = new TimeCount(60000, 1000);
        presenter = new CodeVerifyPresenterImpl(this);
        pawpresenter = new ResetPwdPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_pwd_forget0, container, false);
        x.view().inject(this, mContentView);
        mEtPhone.requestFocus();
        initListener();
        // Returns ProgressFragment's own container view; the inflated layout is handed to it
        // later, in onViewCreated, through setContentView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initListener() {
        keyBoardDialogUtils = new KeyBoardDialogUtils(getActivity());
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Event(R.id.ib_back)
    private void clickBack(View view) {
        getFragmentManager().popBackStack();
    }

    @Event(R.id.next)
    private void clickNext(View view) {
        KeyBoardUtils.hideSoftInput(mActivity);
        getInput();
        // checkInput returns true when the input is invalid, so a failed check stops here after
        // showing its toast.
        if (checkInput()) return;
        pawpresenter.resetPwd(mPhoneNumber, mPwd, mVercode);
    }

    private void getInput() {
        mVercode = mEtCode.getText().toString();
        mPhoneNumber = mEtPhone.getText().toString();
        mPwd = mEtPwd.getText().toString();
        mRePwd = mEtRePwd.getText().toString();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: phone empty, code
     * empty, phone format, password empty, confirmation empty, length, character mix, then match.
     * Returns true for invalid input.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mPhoneNumber)) {
            Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (TextUtils.isEmpty(mVercode)) {
            Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!CommonUtil.verifyPheNumber(mPhoneNumber)) {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(mPwd)) {
            Toast.makeText(getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (TextUtils.isEmpty(mRePwd)) {
            Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Length is counted in chars; for example, a 5-char password fails and a 20-char one
        // passes.
        if (mPwd.length() < 6 || mPwd.length() > 20) {
            Toast.makeText(getContext(), "密码长度只能为6~20位", Toast.LENGTH_SHORT).show();
            return true;
        }
        boolean isAppearNumer = false;//是否出现数字
        boolean isAppearLetter = false;//是否出现字母
        // Scans the whole password once: "abc123" sets both flags and passes, while "abcdef"
        // leaves the digit flag false and fails. Character.isLetter accepts any Unicode letter,
        // not just ASCII.
        for (int i = 0; i < mPwd.length(); i++) {
            if (Character.isDigit(mPwd.charAt(i))) {
                isAppearNumer = true;
            }
            if (Character.isLetter(mPwd.charAt(i))) {
                isAppearLetter = true;
            }
        }
        if (!isAppearNumer || !isAppearLetter) {
            Toast.makeText(getContext(), "口令必须包含数字和字母", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (!mPwd.equals(mRePwd)) {
            Toast.makeText(getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Event(R.id.getVercodeBtn)
    private void clickVerCode(View view) {
        mPhoneNumber = mEtPhone.getText().toString();
        // Only the phone is checked here, with the same empty and format checks as checkInput,
        // since the code request needs nothing else.
        if (TextUtils.isEmpty(mPhoneNumber)) {
            Toast.makeText(getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtil.verifyPheNumber(mPhoneNumber)) {
            Toast.makeText(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown does not start here; it starts only when showSendMsgSuccess is called.
        presenter.getMsg(mPhoneNumber, "100002");
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables the button so another code can be requested.
            mBtGetMsg.setText("获取验证码");
            mBtGetMsg.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disables the button on every tick and shows whole seconds left; for example, 42300
            // ms left reads as 42.
            mBtGetMsg.setEnabled(false);
            mBtGetMsg.setText(millisUntilFinished / 1000 + "秒后重新获取");

        }
    }

    @Override
    public void showSendMsgSuccess() {
        timer.start();
        // The dialog is skipped when the fragment is detached and getActivity returns null.
        BaseActivity activity = (BaseActivity) getActivity();
        if(activity != null)
        activity.showDialog("验证码已发送，请注意查收");
        // Moves focus to the code field, the next one the user has to fill.
        mEtCode.requestFocus();
    }

    @Override
    public void toNext() {
        // Saves the entered phone under the key "phone" before the event is posted.
        SharedPrefsUtil.Companion.
                getInstance()
                .
                        putValue("phone", mPhoneNumber);
        EventBus.getDefault().post(new ToPwdForgetSubmitEvent());
    }

    @Override
    public void showSuccess() {
        // Only reports success; any navigation is left to the event's subscribers.
        EventBus.getDefault().post(new PwdResetSuccessEvent());
    }

    @Override
    public void onDestroyView() {
        // Cancels the countdown before the view is torn down, so onTick and onFinish stop writing
        // to the button.
        timer.cancel();
        super.onDestroyView();
    }
}
