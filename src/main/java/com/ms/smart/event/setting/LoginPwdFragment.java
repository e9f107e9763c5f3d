/*
 * Reads one text field and, when it is not empty, passes its text to
 * LoginPwdPresenterImpl.changePhone with an empty second argument. The presenter is built in
 * onCreate. xUtils injects the views in onCreateView, and the inflated layout is attached to the
 * ProgressFragment container in onViewCreated. While the user types, the next button's background
 * switches on whether the field is empty. When ChangePhoneSuccess is called, a ToBankCardEvent is
 * posted on the default EventBus.
 */
package com.ms.smart.event.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.fragment.setting.ToBankCardEvent;
import com.ms.smart.presenter.impl.LoginPwdPresenterImpl;
import com.ms.smart.util.KeyBoardUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.viewInterface.IChangePhoneView;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 介绍:密码验证
 */
public class LoginPwdFragment extends ProgressFragment implements IChangePhoneView {
    private View mContentView;
    private boolean typeCollor = false;

    @ViewInject(R.id.phone)
    private EditText mEtPhone; //登录密码输入框

    @ViewInject(R.id.btn_next)
    private Button mBtnNext; //下一步

    private String mPhoneNumber; //输入的登录密码

    /**
     * Created in onCreate with this fragment as its view, so it exists before any click handler
     * can run.
     */
    private LoginPwdPresenterImpl presenter; //变更手机号的接口


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPwdPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and injected here, but the view returned is the one from
        // ProgressFragment. mContentView is attached later, in onViewCreated.
        mContentView = inflater.inflate(R.layout.fragment_login_pwd, container, false);
        // Injection has to happen before initView, which uses mEtPhone and mBtnNext right away.
        x.view().inject(this, mContentView);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness matters. For example, typing one character switches to the
                // selector background, and deleting it restores the normal one. The button stays
                // clickable either way, so clickNext checks the input again.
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
        // Attaches the view inflated in onCreateView to the ProgressFragment container, then shows
        // it without animation.
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        // 置为成功状态
        setContentSuccess(true);
    }


    @Event(R.id.left_image)
    private void clickBack(View view) {
        // Goes back by popping the fragment manager's back stack.
        getFragmentManager().popBackStack();
    }

    @Event(R.id.btn_next)
    private void clickNext(View v) {
        // The order is: hide the keyboard, copy the text into mPhoneNumber, then validate.
        // checkInput returns true on failure, so the early return stops the request.
        KeyBoardUtils.hideSoftInput(mActivity);
        getInput();
        if (checkInput()) {
            return;
        }
        //发送请求
        presenter.changePhone(mPhoneNumber, "");
    }

    /**
     * @介绍 获取输入的登录密码
     */
    private void getInput() {
        mPhoneNumber = mEtPhone.getText().toString();
    }

    /**
     * Returns true when the input is rejected, after showing a toast. Text made only of spaces is
     * not empty to TextUtils.isEmpty, so it passes.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mPhoneNumber)) {
            ToastUtils.showShortToast(mActivity, "请输入登录密码");
            return true;

        }
        return false;
    }

    @Override
    public void ChangePhoneSuccess() {
        // Posts on the default EventBus; whichever subscriber handles ToBankCardEvent decides what
        // happens next.
        EventBus.getDefault().post(new ToBankCardEvent());
    }

}
