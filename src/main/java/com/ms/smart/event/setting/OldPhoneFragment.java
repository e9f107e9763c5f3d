/*
 * Verifies a code sent to the phone number stored in SharedPrefsUtil. clickVerCode asks
 * CodeVerifyPresenterImpl to send a code. When showSendMsgSuccess is called, a 60-second TimeCount
 * locks the request button and shows the seconds left. clickNext reads the code field, rejects it
 * when empty, and passes the stored phone and the code to presenter.checkCode. toNext posts
 * ToNewPhoneEvent on the default EventBus. The timer and presenter are created in onCreate, and
 * the timer is cancelled in onDestroyView.
 */
package com.ms.smart.event.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.fragment.setting.ToNewPhoneEvent;
import com.ms.smart.presenter.impl.CodeVerifyPresenterImpl;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.ICodeVerifyView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OldPhoneFragment extends ProgressFragment implements ICodeVerifyView {

    private View mContentView;
    /**
     * One instance serves the fragment's whole life: it is created in onCreate, started on each
     * successful send and cancelled in onDestroyView.
     */
    private TimeCount timer;

    @ViewInject(R.id.phone)
    private TextView mEtPhone; //手机号

    @ViewInject(R.id.code)
    private EditText mEtCode; //验证码

    @ViewInject(R.id.btn_next)
    private Button mBtnNext; //下一步

    @ViewInject(R.id.getVercodeBtn)
    private Button mBtGetMsg; //获取验证码

    private String mVercode; //验证码

    private CodeVerifyPresenterImpl presenter; //获取验证码接口


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms in total with a tick every 1000 ms, so there are about 60 onTick calls and then
        // one onFinish.
        timer = new TimeCount(60000, 1000);
        presenter = new CodeVerifyPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_old_phone, container, false);
        x.view().inject(this, mContentView);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        // The stored phone must be non-null and at least 4 characters long, or the substring calls
        // below throw.
        String mPhoneNumber = SharedPrefsUtil.Companion.getInstance().getPhone(); //电话号码
        // Keeps the first 3 and last 4 characters. For example, 12345678901 is shown as "手机号
        // 123****8901". The full number is never put in the TextView.
        mEtPhone.setText("手机号 " + mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(mPhoneNumber.length() - 4));

        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tested. The next button stays clickable even with the normal
                // background, so clickNext validates again.
                if (s.length() > 0) {
                    mBtnNext.setBackgroundResource(R.drawable.bg_tv_filter_selector);
                } else {
                    mBtnNext.setBackgroundResource(R.drawable.bg_btn_phone_normal);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches the view inflated in onCreateView to the ProgressFragment container and shows
        // it without animation.
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        // 置为成功状态
        setContentSuccess(true);
    }


    @Event(R.id.left_image)
    private void clickBack(View view) {
        getFragmentManager().popBackStack();
    }

    @Event(R.id.btn_next)
    private void clickNext(View v) {
        // The order is: hide the keyboard, copy the field into mVercode, then validate. A true
        // result from checkInput means rejection and ends the click.
        KeyBoardUtils.hideSoftInput(mActivity);
        getInput();
        if (checkInput()) {
            return;
        }
        // The phone is read again from SharedPrefsUtil, not from the masked TextView, so the full
        // number is sent.
        presenter.checkCode(SharedPrefsUtil.Companion.getInstance().getPhone(), mVercode);
    }

    /**
     * @介绍 获取验证码
     */
    private void getInput() {
        mVercode = mEtCode.getText().toString();
    }

    private boolean checkInput() {
        // Rejects only empty text, after showing a toast. A code of any length or content is
        // passed on unchanged.
        if (TextUtils.isEmpty(mVercode)) {
            ToastUtils.showShortToast(mActivity, "请输入验证码");
            return true;

        }
        return false;
    }


    /**
     * @介绍 获取验证码
     */
    @Event(R.id.getVercodeBtn)
    private void clickVerCode(View v) {
        // The fixed second argument is passed to getMsg as is. The countdown is not started here
        // but only in showSendMsgSuccess, so if the send fails the button stays usable.
        presenter.getMsg(SharedPrefsUtil.Companion.getInstance().getPhone(), "100002");
    }

    /**
     * @介绍 获取验证码成功
     */
    @Override
    public void showSendMsgSuccess() {
        // Starts the 60-second lock only after the send succeeds.
        timer.start();
        SweetDialogUtil.showSuccess(getActivity(), "操作成功", "验证码已发送，请查看信息");
        // Moves focus to the code field so the user can type the received code at once.
        mEtCode.requestFocus();
    }

    /**
     * @介绍 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button's label, background and clickability once the countdown ends.
            mBtGetMsg.setText("获取验证码");
            mBtGetMsg.setBackgroundResource(R.drawable.btn_next_selector);
            mBtGetMsg.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Disabling clicks on every tick keeps clickVerCode from firing again until onFinish
            // turns clicks back on.
            mBtGetMsg.setClickable(false);
            mBtGetMsg.setBackgroundResource(R.drawable.rect_grey);
            // Integer division. For example, 59500 ms remaining shows "59秒后重新获取".
            mBtGetMsg.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so onTick and onFinish stop updating mBtGetMsg once
        // its view is gone.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void toNext() {
        // Posts on the default EventBus; the subscriber of ToNewPhoneEvent handles what comes
        // next.
        EventBus.getDefault().post(new ToNewPhoneEvent());
    }
}
