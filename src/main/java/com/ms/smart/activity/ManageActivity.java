/*
 * Runs the account settings flow in one fragment container, with a title bar whose text each step
 * sets. onCreate reads the "PASSED_WEB" extra. The value "false" opens the password-change screen
 * with a hint popup, and any other value opens the settings list. EventBus handlers then push the
 * later screens: password change, phone change through the old phone or the login password,
 * bank-card verification, and a success page. Each handler hides the screen under a given tag and
 * adds the next one to the back stack. Entry to the phone change is gated by the real-name
 * authentication status held in DataContext.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.setting.LoginPwdFragment;
import com.ms.smart.event.setting.OldPhoneFragment;
import com.ms.smart.event.setting.PwdModifySuccessEvent;
import com.ms.smart.event.setting.ToPhoneEvent;
import com.ms.smart.event.setting.ToPhoneModifyEvent;
import com.ms.smart.event.setting.ToPhoneNoEvent;
import com.ms.smart.event.setting.ToPwdModifyEvent;
import com.ms.smart.fragment.setting.BankCardFragment;
import com.ms.smart.fragment.setting.ChangePhoneFragment;
import com.ms.smart.fragment.setting.ChangePwdFragment;
import com.ms.smart.fragment.setting.NewPhoneFragment;
import com.ms.smart.fragment.setting.PwdModifySuccessFragment;
import com.ms.smart.fragment.setting.SettingFragment;
import com.ms.smart.fragment.setting.ToBankCardEvent;
import com.ms.smart.fragment.setting.ToNewPhoneEvent;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置类功能Activity
 */
public class ManageActivity extends BaseActivity {

    /**
     * Fragment tags. The handlers hide the current screen by looking it up under one of these
     * tags.
     */
    public static final String TAG_SETTING = "TAG_SETTING";
    public static final String TAG_PWD_MODIFY = "TAG_PWD_MODIFY";
    public static final String TAG_PWD_MODIFY_SUCCESS = "TAG_PWD_MODIFY_SUCCESS";
    public static final String TAG_PHONE = "TAG_PHONE";
    public static final String TAG_NEW_PHONE = "TAG_NEW_PHONE";
    public static final String TAG_PHONE_MODIFY = "TAG_PHONE_MODIFY";
    public static final String TAG_PHONE_NO = "TAG_PHONE_NO";
    public static final String TAG_BANK_CARD = "TAG_BANK_CARD";
    private FragmentManager mFm;
    /**
     * Injected by xUtils in onCreate, which must happen before init or any handler sets the title.
     */
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    /**
     * The raw "PASSED_WEB" extra. Only the exact string "false" selects the password screen, while
     * null or any other value gives the settings list.
     */
    public String isPsd;

    @Override
    protected int getLayout() {
        return R.layout.activity_manage;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before init because init may write to mTvTitle.
        x.view().inject(this);
        isPsd = getIntent().getStringExtra("PASSED_WEB");
       init();


    }

    private void init() {
        mFm = getSupportFragmentManager();
        FragmentTransaction transaction = mFm.beginTransaction();
        // Both branches add a screen, but the commit below happens only if the container is still
        // empty.
        if ("false".equals(isPsd)){
            mTvTitle.setText("修改密码");
            transaction.add(R.id.framelayout,new ChangePwdFragment(),TAG_PWD_MODIFY);
        }else {
            transaction.add(R.id.framelayout,new SettingFragment(),TAG_SETTING);
        }
        // After recreation the fragment manager has already restored the screens in the container.
        if (mFm.findFragmentById(R.id.framelayout) == null) {
            transaction.commit();
        }
        // This popup is shown on every creation with "false", even after recreation. It shows the
        // password rule with an empty cancel text and null listeners, so tapping only dismisses
        // it.
        if ("false".equals(isPsd)){
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("温馨提示", "密码必须为6~16位并且包含字母和数字组成!", "", "好的",
                            null, null, true)
                    .show();
        }
    }

    /**
     * The back arrow in the title bar is bound by xUtils and behaves like the system back key.
     */
    @Event(R.id.rl_back)
    private void clickBack(View view){
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToPwdModifyEvent event) {
        // Each handler sets the title before pushing its screen. A later pop does not restore the
        // previous title.
        mTvTitle.setText("修改密码");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_SETTING));
        transaction.add(R.id.framelayout, new ChangePwdFragment(), TAG_PWD_MODIFY);
        transaction.addToBackStack(TAG_PWD_MODIFY);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToPhoneModifyEvent event) {
        // When checkAuthStatus returns true, a toast has already explained why. Nothing is pushed
        // and the title is left as it was.
        if(checkAuthStatus()){
            return;
        }
        mTvTitle.setText("修改手机号");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_SETTING));
        transaction.add(R.id.framelayout, new ChangePhoneFragment(), TAG_PHONE_MODIFY);
        transaction.addToBackStack(TAG_PWD_MODIFY);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToPhoneEvent event) {
        // Checking identity with the old phone covers the phone-change screen.
        mTvTitle.setText("身份验证");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PHONE_MODIFY));
        transaction.add(R.id.framelayout, new OldPhoneFragment(), TAG_PHONE);
        transaction.addToBackStack(TAG_PHONE);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToNewPhoneEvent event) {
        // After the old-phone check, the form for the new phone is shown on top of it.
        mTvTitle.setText("基本信息");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PHONE));
        transaction.add(R.id.framelayout, new NewPhoneFragment(), TAG_PWD_MODIFY);
        transaction.addToBackStack(TAG_PWD_MODIFY);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToPhoneNoEvent event) {
        // This is the other way to check identity, with the login password, and it also covers the
        // phone-change screen.
        mTvTitle.setText("身份验证");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PHONE_MODIFY));
        transaction.add(R.id.framelayout, new LoginPwdFragment(), TAG_PHONE_NO);
        transaction.addToBackStack(TAG_PHONE_NO);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToBankCardEvent event) {
        // Bank-card verification follows the login-password screen and hides it.
        mTvTitle.setText("验证身份");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PHONE_NO));
        transaction.add(R.id.framelayout, new BankCardFragment(), TAG_PHONE);
        transaction.addToBackStack(TAG_PHONE);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(PwdModifySuccessEvent event) {
        // The success page is added without a tag, so no handler can find it by tag. Only its
        // back-stack entry has a name, and the title keeps its last text.
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_PWD_MODIFY));
        transaction.add(R.id.framelayout, new PwdModifySuccessFragment());
        transaction.addToBackStack(TAG_PWD_MODIFY_SUCCESS);
        transaction.commit();
    }

    /**
     * 实名认证状态
     */
    private boolean checkAuthStatus() {
        // The status is read from DataContext and must not be null, since equals is called on it.
        // "6" and "7" get the not-verified toast, "3" the rejected toast and "5" the under-review
        // toast. Each of these returns true to block the step. Any other value, for example "4",
        // returns false and lets the step go on.
        if(DataContext.getInstance().getAuthStatus().equals("6") || DataContext.getInstance().getAuthStatus().equals("7")){
            ToastUtils.showShortToast(UIUtils.getContext(),"您尚未进行实名认证");
            return true;
        }
        else if(DataContext.getInstance().getAuthStatus().equals("3")){
            ToastUtils.showShortToast(UIUtils.getContext(),"实名认证未通过,请重新认证");
            return true;
        }
        else if(DataContext.getInstance().getAuthStatus().equals("5")){
            ToastUtils.showShortToast(UIUtils.getContext(),"实名认证正在审核中,请稍后再试");
            return true;
        }
        return false;
    }
}
