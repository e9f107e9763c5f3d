/*
 * Hosts the manual review step of authentication. onCreate injects views with xUtils, then
 * initDate sets the title, clears two URLs in the AuthContext singleton, and places
 * AuthFlowCardZfbFragment in the frame layout. The activity opts into EventBus. When a
 * GoAuthFlowFragmentEvent arrives, it posts a ShowAccountEvent and closes itself.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.ShowAccountEvent;
import com.ms.smart.event.auth.GoAuthFlowFragmentEvent;
import com.ms.smart.fragment.auth.AuthFlowCardZfbFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 人工审核认证界面
 */
public class LaborAuthActivity extends BaseActivity {
    private FragmentManager mFm;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before initDate, since it fills mTvTitle, which initDate uses.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth;
    }

    private void initDate() {
        mTvTitle.setText("人工审核");
        // Resets the shared flow card URLs so the fragment starts without values left from an
        // earlier pass.
        AuthContext.getInstance().setUrlFlowCard(null);
        AuthContext.getInstance().setUrlFlowBankCard(null);
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        fragmentTransaction.replace(R.id.framelayout, new AuthFlowCardZfbFragment());
        fragmentTransaction.commit();
    }

    /**
     * xUtils binds this private method to clicks on the back icon.
     */
    @Event(value = R.id.iv_back)
    private void onClick(View v){
        onBackPressed();
    }

    @Override
    protected boolean isUseEventBus() {
        // Opting into EventBus lets the @Subscribe method below receive events.
        return true;
    }

    @Subscribe
    public void onMessageEvent(GoAuthFlowFragmentEvent authFlowFragmentEvent) {
        // ShowAccountEvent is posted before finish() so other subscribers learn of the change as
        // this screen closes.
        EventBus.getDefault().post(new ShowAccountEvent());
        finish();
    }
}
