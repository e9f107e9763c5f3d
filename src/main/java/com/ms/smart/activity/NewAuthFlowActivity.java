/*
 * Runs the real-name authentication flow as stacked fragments: a text step, then bank info, then
 * the card step, each opened by an event bus message. A fresh launch starts on the text step.
 * Launching from LoadingActivity with isFromLoading jumps straight to the card step. After
 * recreation the fragment manager has already restored the fragments, so only the fields are
 * rebound. AuthContext's image URLs are cleared on a fresh start, and the GoAuthFlowFragmentEvent
 * handler ends the flow by posting ShowAccountEvent.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.JupmBankInfoEvent;
import com.ms.smart.event.ShowAccountEvent;
import com.ms.smart.event.auth.GoAuthCardZfbFragmentEvent;
import com.ms.smart.event.auth.GoAuthFlowFragmentEvent;
import com.ms.smart.fragment.auth.AuthBankInfoFragment;
import com.ms.smart.fragment.auth.AuthFlowCardZfbFragment;
import com.ms.smart.fragment.auth.AuthTextNewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewAuthFlowActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private AuthFlowCardZfbFragment mAuthFlowCardZfbFragment;
    private FragmentManager mFm;
    private AuthTextNewFragment mAuthTextFragment;
    private AuthBankInfoFragment mAuthBankInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // On recreation, adding fragments again would duplicate the restored ones, so restoreSteps
        // only looks them up.
        if (savedInstanceState != null)
            restoreSteps();
        else if (getIntent().getBooleanExtra("isFromLoading", false))
            showReview();
        else showAuthText();
        // Clears all five URLs only on a fresh start, so a recreated activity keeps what the user
        // already uploaded.
        if (savedInstanceState == null) {
            AuthContext.getInstance().setUrlFlowCard(null);
            AuthContext.getInstance().setUrlFlowBankCard(null);
            AuthContext.getInstance().setUrlCashierDesk(null);
            AuthContext.getInstance().setUrlDoor(null);
            AuthContext.getInstance().setUrlStore(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Only three of the five URLs are cleared here. The two flow card URLs stay in AuthContext
        // until the next fresh onCreate.
        AuthContext.getInstance().setUrlCashierDesk(null);
        AuthContext.getInstance().setUrlDoor(null);
        AuthContext.getInstance().setUrlStore(null);
        super.onDestroy();

    }

    @Event(R.id.iv_back)
    private void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void showAuthText() {
        mTvTitle.setText("实名认证");
        FragmentTransaction transaction = mFm.beginTransaction();
        mAuthTextFragment = new AuthTextNewFragment();
        transaction.add(R.id.framelayout, mAuthTextFragment);
        transaction.commit();
    }

    /**
     * Fragments of the three known types are assigned back to their fields. A step that was never
     * reached leaves its field null.
     */
    private void restoreSteps() {
        mTvTitle.setText("实名认证");
        for (Fragment f : mFm.getFragments()) {
            if (f instanceof AuthTextNewFragment) mAuthTextFragment = (AuthTextNewFragment) f;
            else if (f instanceof AuthBankInfoFragment) mAuthBankInfoFragment = (AuthBankInfoFragment) f;
            else if (f instanceof AuthFlowCardZfbFragment) mAuthFlowCardZfbFragment = (AuthFlowCardZfbFragment) f;
        }
    }

    /**
     * Added with no back stack entry, so back from this screen closes the activity.
     */
    private void showReview() {
        mTvTitle.setText("实名认证");
        FragmentTransaction transaction = mFm.beginTransaction();
        mAuthFlowCardZfbFragment = new AuthFlowCardZfbFragment();
        transaction.add(R.id.framelayout, mAuthFlowCardZfbFragment);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(JupmBankInfoEvent goAuthFlowFragmentEvent) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        mAuthBankInfoFragment = new AuthBankInfoFragment();
        transaction.hide(mAuthTextFragment);
        transaction.add(R.id.framelayout, mAuthBankInfoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    @Subscribe
    public void onMessageEvent(GoAuthFlowFragmentEvent goAuthFlowFragmentEvent) {
        EventBus.getDefault().post(new ShowAccountEvent());
        finish();
    }

    @Subscribe
    public void onMessageEvent(GoAuthCardZfbFragmentEvent goAuthFlowFragmentEvent) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        mAuthFlowCardZfbFragment = new AuthFlowCardZfbFragment();
        transaction.hide(mAuthBankInfoFragment);
        transaction.add(R.id.framelayout, mAuthFlowCardZfbFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth;
    }
}
