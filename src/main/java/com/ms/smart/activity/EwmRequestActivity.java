/*
 * Hosts a multi-step merchant flow in one fragment container. The intent's TAG_TYPE picks the
 * title and is passed to the first EwmRequestFragment. Later steps are pushed when EventBus
 * delivers the Jupm events and ToDevListEvent. Most handlers hide the current step and add the
 * next one on the back stack, so Back pops the steps in reverse order. mTag_type and mTag_mersts
 * are read once from the intent and reused by the handlers that build AuthenticationFragment, and
 * a fresh start clears the shared NetworkContext and AuthContext picture URLs.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.NetworkContext;
import com.ms.smart.event.JupmAuthenticationEvent;
import com.ms.smart.event.JupmAuthenticationOrEwmEvent;
import com.ms.smart.event.JupmCompletionInfoEvent;
import com.ms.smart.event.JupmEwmTowEvent;
import com.ms.smart.event.pos.ToDevListEvent;
import com.ms.smart.fragment.DeviceListFragment;
import com.ms.smart.fragment.EwmRequestFragment;
import com.ms.smart.fragment.EwmRequestTowFragment;
import com.ms.smart.fragment.UploadBankPicFragment;
import com.ms.smart.fragment.auth.AuthenticationFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EwmRequestActivity extends BaseActivity {

    /**
     * FLAG_EWM and FLAG_AUTHENTICATION are the values expected under TAG_TYPE, and each one picks
     * both the title and the step shown after bank info.
     */
    public static final String FLAG_EWM = "FLAG_EWM";//二维码申请
    public static final String FLAG_AUTHENTICATION = "FLAG_AUTHENTICATION";//商户认证

    /**
     * TAG_TYPE and TAG_MERSTS are intent extra keys; the TAG_EWMREQUEST group below are fragment
     * tags and back stack names.
     */
    public static final String TAG_TYPE = "TAG_TYPE";
    public static final String TAG_MERSTS = "TAG_MERSTS";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    public static final String TAG_EWMREQUEST = "TAG_EWMREQUEST";
    public static final String TAG_EWMREQUEST_TOW = "TAG_EWMREQUEST_TOW";
    public static final String TAG_BANK_INFO = "TAG_BANK_INFO";
    public static final String TAG_DEV_LIST = "TAG_DEV_LIST";

    private String mTag_type;
    private String mTag_mersts;
    /**
     * Kept for the event handlers, which all run their transactions on this manager.
     */
    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initData, which writes to mTvTitle.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initData();
        // Shared state is reset only on a fresh start; when the activity is recreated from saved
        // state, the URLs collected so far are left untouched.
        if (savedInstanceState == null) {
            NetworkContext.getInstance().clear();
            AuthContext.getInstance().setUrlDoorHeadPic(null);
            AuthContext.getInstance().setUrlShopFrontPic(null);
            AuthContext.getInstance().setUrlBusiness(null);
            AuthContext.getInstance().setUrlDoor(null);
            AuthContext.getInstance().setUrlStore(null);
            AuthContext.getInstance().setUrlCashierDesk(null);
            AuthContext.getInstance().setUrlBankCardFront(null);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_public;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initData() {
        mTag_type = getIntent().getStringExtra(TAG_TYPE);
        mTag_mersts = getIntent().getStringExtra(TAG_MERSTS);
        // A switch on a String throws NullPointerException when the extra is missing, so callers
        // must supply TAG_TYPE; any other value leaves the title unchanged.
        switch (mTag_type) {
            case FLAG_EWM:
                mTvTitle.setText("扫码申请");
                break;
            case FLAG_AUTHENTICATION:
                mTvTitle.setText("商家认证");
                break;

        }
        // After recreation the FragmentManager has already restored the fragments, so adding the
        // first step again would stack a duplicate on top.
        if (!mFm.getFragments().isEmpty()) {
            return;
        }
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.add(R.id.framelayout,
                EwmRequestFragment.newInstance(mTag_type),
                TAG_EWMREQUEST);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(JupmEwmTowEvent event) { // 方法名可以自定义
        // The fragment tagged TAG_EWMREQUEST must exist for the hide call. Because it is hidden
        // rather than removed, popping this entry shows it again with its state intact.
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_EWMREQUEST));
        transaction.add(R.id.framelayout, new EwmRequestTowFragment(),
                TAG_EWMREQUEST_TOW);
        transaction.addToBackStack(TAG_EWMREQUEST_TOW);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(JupmAuthenticationEvent event) { // 方法名可以自定义
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_EWMREQUEST));
        // mTag_mersts and mTag_type from the intent are forwarded to the authentication step. It
        // reuses the TAG_EWMREQUEST_TOW tag and back stack name.
        transaction.add(R.id.framelayout, AuthenticationFragment.newInstance(mTag_mersts, mTag_type),
                TAG_EWMREQUEST_TOW);
        transaction.addToBackStack(TAG_EWMREQUEST_TOW);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(JupmCompletionInfoEvent event) { // 方法名可以自定义
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_EWMREQUEST));
        // The account number carried by the event is handed to the bank picture step. Its
        // TAG_BANK_INFO tag is the one the next handler hides.
        transaction.add(R.id.framelayout, UploadBankPicFragment.newInstance(event.actno),
                TAG_BANK_INFO);
        transaction.addToBackStack(TAG_BANK_INFO);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(JupmAuthenticationOrEwmEvent event) { // 方法名可以自定义
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        // This handler continues from the bank info step, so the fragment tagged TAG_BANK_INFO
        // must be present.
        transaction.hide(mFm.findFragmentByTag(TAG_BANK_INFO));

        // FLAG_EWM leads to EwmRequestTowFragment and FLAG_AUTHENTICATION to
        // AuthenticationFragment; for any other type only the hide is recorded.
        switch (mTag_type) {
            case FLAG_EWM:
                transaction.add(R.id.framelayout, new EwmRequestTowFragment(),
                        TAG_EWMREQUEST_TOW);
                break;
            case FLAG_AUTHENTICATION:
                transaction.add(R.id.framelayout, AuthenticationFragment.newInstance(mTag_mersts, mTag_type),
                        TAG_EWMREQUEST_TOW);
                break;

        }
        transaction.addToBackStack(TAG_EWMREQUEST_TOW);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToDevListEvent event) { // 方法名可以自定义
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left);
        // replace removes the fragments in the container instead of hiding them, and this
        // transaction itself is not put on the back stack.
        transaction.replace(R.id.framelayout, DeviceListFragment.newInstance(1001),
                TAG_DEV_LIST);
        transaction.commit();

    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        // onBackPressed pops the latest back stack entry if there is one; otherwise it finishes
        // the activity.
        onBackPressed();
    }


}
