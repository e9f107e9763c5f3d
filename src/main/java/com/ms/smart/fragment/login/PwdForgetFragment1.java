/*
 * Resets the account password: the user types a new password twice, it is checked locally, and the
 * presenter is asked to reset the password for the phone number stored in SharedPrefsUtil. The
 * layout is inflated in onCreateView but installed into the ProgressFragment container only in
 * onViewCreated, so mContentView carries it between those callbacks. On success a
 * PwdResetSuccessEvent is posted; going back pops the back stack up to and including the
 * TAG_PWD_FORGET_VERIFY entry.
 */
package com.ms.smart.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.login.PwdResetSuccessEvent;
import com.ms.smart.presenter.impl.ResetPwdPresenterImpl;
import com.ms.smart.presenter.inter.IResetPwdPresenter;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.viewInterface.IResetPwdView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 重置密码
 */

public class PwdForgetFragment1 extends ProgressFragment implements IResetPwdView {

    @ViewInject(R.id.password)
    private EditText mEtPwd;
    @ViewInject(R.id.passwordWrapper)
    private TextInputLayout mPwdWrapper;
    @ViewInject(R.id.et_re_pwd)
    private EditText mEtRePwd;
    @ViewInject(R.id.re_pwd_wrapper)
    private TextInputLayout mRePwdWrapper;

    private View mContentView;

    private String mPwd;
    private String mRePwd;
    private IResetPwdPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, which runs once per fragment instance, so the presenter survives
        // recreation of the view.
        presenter = new ResetPwdPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_pwd_forget1, container, false);
        x.view().inject(this, mContentView);
        mEtPwd.requestFocus();
        // The view returned is the one ProgressFragment builds; mContentView is placed into it
        // later in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        /*至此，我们的setContentView，就完成了*/

        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    @Event(R.id.back)
    private void clickBack(View view) {
        onBackPressedSupport();

    }

    @Override
    public boolean onBackPressedSupport() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the named entry is popped too; returning true
        // marks the back press as handled.
        getFragmentManager().popBackStack("TAG_PWD_FORGET_VERIFY", 1);
        return true;
    }

    @Event(R.id.btn_log)
    private void clickSubmit(View view) {
        getInput();
        // checkInput returns true on an error, so submission stops with the field error left
        // showing.
        if (checkInput())
            return;
        KeyBoardUtils.hideSoftInput(getActivity());
        presenter.resetPwd(SharedPrefsUtil.Companion.getInstance().getPhone(), mPwd, "");
    }


    /**
     * 获取输入框里的密码，并检查密码是否符合要求
     *
     * @return true:有错误
     */
    private boolean checkInput() {
        // Both errors are cleared first so a message from an earlier attempt disappears once that
        // field is fixed; the checks then stop at the first failure.
        mPwdWrapper.setError(null);
        mRePwdWrapper.setError(null);
        if (TextUtils.isEmpty(mPwd)) {
            mPwdWrapper.setError("密码不能为空");
            mEtPwd.setBackgroundResource(R.drawable.edittext_bg);
            mEtPwd.setBackgroundColor(getResources().getColor(R.color.inputbg));
            return true;
        }

        if (TextUtils.isEmpty(mRePwd)) {
            mRePwdWrapper.setError("确认密码不能为空");
            mEtRePwd.setBackgroundResource(R.drawable.edittext_bg);
            mEtRePwd.setBackgroundColor(getResources().getColor(R.color.inputbg));
            return true;
        }

        // Example: "abc12" has 5 characters and fails here before the letter-and-digit rule is
        // reached.
        if (mPwd.length() < 6 || mPwd.length() > 16) {
            mPwdWrapper.setError("密码长度只能为6~16位");
            mEtPwd.setBackgroundResource(R.drawable.edittext_bg);
            mEtPwd.setBackgroundColor(getResources().getColor(R.color.inputbg));
            return true;
        }

        boolean isInputDigit = false;//输入的是否有数字
        boolean isInputLetter = false;//输入的是否有字母
        // Character.isLetter accepts non-Latin letters as well, so those also satisfy the letter
        // requirement.
        for (int i = 0; i < mPwd.length(); i++) {
            if (Character.isDigit(mPwd.charAt(i))) {
                isInputDigit = true;
            }
            if (Character.isLetter(mPwd.charAt(i))) {
                isInputLetter = true;
            }
        }
        if (isInputDigit == false || isInputLetter == false) {
            mPwdWrapper.setError("口令必须包含数字和字母");
            mEtPwd.setBackgroundResource(R.drawable.edittext_bg);
            mEtPwd.setBackgroundColor(getResources().getColor(R.color.inputbg));
            return true;
        }

        // Reached only when the first password is valid, so "abc123" against "abc124" puts the
        // error under the confirmation field.
        if (!mPwd.equals(mRePwd)) {
            mRePwdWrapper.setError("两次输入的密码不一致");
            mEtRePwd.setBackgroundResource(R.drawable.edittext_bg);
            mEtRePwd.setBackgroundColor(getResources().getColor(R.color.inputbg));
            return true;
        }
        return false;
    }

    /**
     * 获取输入框里的字符
     */
    private void getInput() {
        mPwd = mEtPwd.getText().toString();
        mRePwd = mEtRePwd.getText().toString();
    }

    /**
     * 重置密码成功
     */
    @Override
    public void showSuccess() {
        EventBus.getDefault().post(new PwdResetSuccessEvent());
    }

}
