/*
 * Walks the user through replacing the account's phone number and then signs them out. A tap on
 * getVercodeBtn validates the phone and asks CodeVerifyPresenterImpl to send a code; when the send
 * succeeds, a 60-second TimeCount locks that button. A tap on btn_next validates both fields and
 * asks the same presenter to check the code. toNext then has ChangePhonePresenterImpl swap the
 * stored phone for the new one, and ChangePhoneSuccess shows a dialog that clears the session and
 * restarts at LoginActivity. mPhoneNumber is shared by both taps and holds whatever the last tap
 * read.
 */
package com.ms.smart.fragment.setting;

import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.presenter.impl.ChangePhonePresenterImpl;
import com.ms.smart.presenter.impl.CodeVerifyPresenterImpl;
import com.ms.smart.util.CommonUtil;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IChangePhoneView;
import com.ms.smart.viewInterface.ICodeVerifyView;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 输入新的手机号
 */
public class NewPhoneFragment extends ProgressFragment implements ICodeVerifyView,IChangePhoneView {
    private View mContentView;

    /**
     * Created once per fragment in onCreate and cancelled in onDestroyView, so its callbacks do
     * not touch mBtGetMsg after the view is gone.
     */
    private TimeCount timer;
    private CodeVerifyPresenterImpl presenter;
    @ViewInject(R.id.getVercodeBtn)
    private Button mBtGetMsg;
    private ChangePhonePresenterImpl mPresenter;
    
    @ViewInject(R.id.phone)
    private EditText mEtPhone;
    @ViewInject(R.id.code)
    private EditText mEtCode;
    @ViewInject(R.id.btn_next)
    private Button mBtnNext;
    
    private String mPhoneNumber;
    private String mVercode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new TimeCount(60000, 1000);
        // Both presenters receive this fragment as their view: presenter drives the
        // ICodeVerifyView callbacks and mPresenter drives the IChangePhoneView callback.
        presenter = new CodeVerifyPresenterImpl(this);
        mPresenter = new ChangePhonePresenterImpl(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_new_phone, container, false);
        x.view().inject(this,mContentView);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Changes only the next button's background according to whether the code is
                // empty; its clickability is left untouched.
                if (editable.length() > 0) {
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
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Override
    public void onDestroyView() {
        timer.cancel();
        super.onDestroyView();
    }

    @Event(value = R.id.iv_title_left)
    private void clickBack(View view){
        getFragmentManager().popBackStack();
    }
    
    @Event(value = R.id.btn_next)
    private void clickNext(View view){
        KeyBoardUtils.hideSoftInput(mActivity);
        getInput();
        if(checkInput()){
            return;
        }
        presenter.checkCode(mPhoneNumber,mVercode);
    }
    
    private void getInput(){
        mVercode = mEtCode.getText().toString();
        mPhoneNumber = mEtPhone.getText().toString();
    }
    
    /**
     * Returns true to stop. An empty phone is reported first, then an empty code, then the phone
     * format, so a malformed phone with an empty code gets the empty-code toast.
     */
    private boolean checkInput(){
        if(TextUtils.isEmpty(mPhoneNumber)){
            ToastUtils.showShortToast(mActivity,"请输入手机号");
            return true;
        }else if(TextUtils.isEmpty(mVercode)){
            ToastUtils.showShortToast(mActivity,"请输入验证码");
            return true;
        }else if(!CommonUtil.verifyPheNumber(mPhoneNumber)){
            ToastUtils.showShortToast(mActivity,"请输入正确的手机号");
            return true;
        }
        return false;
    }



    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mBtGetMsg.setText("获取验证码");
            mBtGetMsg.setBackgroundResource(R.drawable.btn_next_selector);
            mBtGetMsg.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mBtGetMsg.setClickable(false);
            mBtGetMsg.setBackgroundResource(R.drawable.rect_grey);
            // Integer division of the remaining milliseconds, so 42,300 ms shows 42. Clicks are
            // turned off on every tick until onFinish turns them back on.
            mBtGetMsg.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    @Event(value = R.id.getVercodeBtn)
    private void clickVerCode(View v){
        // Reads the phone field into the shared mPhoneNumber, which a later clickNext overwrites
        // from the same field.
        mPhoneNumber = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtils.showShortToast(mActivity, "请输入手机号");
            return;
        }
        if(!CommonUtil.verifyPheNumber(mPhoneNumber)){
            ToastUtils.showShortToast(mActivity, "请输入正确的手机号");
            return;
        }

        presenter.getMsg(mPhoneNumber,"100002");
    }


    @Override
    public void showSendMsgSuccess() {
        // The countdown starts only once the presenter reports that the send succeeded, so a
        // failed send leaves the button clickable.
        timer.start();
        SweetDialogUtil.showSuccess(getActivity(),"操作成功","验证码已发送，请查看信息");
        mEtCode.requestFocus();
    }

    @Override
    public void toNext() {
        // The old number comes from SharedPrefsUtil, and the new one is mPhoneNumber as read by
        // the clickNext that led here.
        mPresenter.changePhone(SharedPrefsUtil.Companion.getInstance().getPhone(),mPhoneNumber);
    }

    @Override
    public void ChangePhoneSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("修改成功!");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the stored password under the ENCRYPTED_PWD key and both token copies
                // before LoginActivity starts. The sticky LogOutEvent stays on the bus for
                // subscribers that register later, and finishing mActivity removes this screen.
                Hawk.delete("ENCRYPTED_PWD");
                DataContext.getInstance().setAppToken("初始化");
                new SPUtil(getActivity()).setToken("");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
                EventBus.getDefault().postSticky(new LogOutEvent());
                mActivity.finish();
            }
        });
        // Because the dialog cannot be cancelled, only the button closes it, so every user
        // dismissal runs the sign-out steps.
        builder.setCancelable(false);
        builder.show();
    }
    
}
