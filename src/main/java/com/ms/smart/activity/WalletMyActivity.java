/*
 * Hosts the wallet screen. onCreate injects the xUtils views, caches the FragmentManager and
 * places WalletMyFragment in R.id.framelayout. The history link opens MyAccountActivity. Any
 * RESULT_OK that comes back to this activity makes it finish with RESULT_OK as well.
 */
package com.ms.smart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.nocardpay.ToNocardSubmitEvent;
import com.ms.smart.fragment.nocardpay.WalletMyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WalletMyActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    public FragmentManager mFm;

    public static final String TAG_WALLET_MY = "TAG_WALLET_MY";
    public static final String TAG_DEPOSIT_HISTORY = "TAG_DEPOSIT_HISTORY";

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_my;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initViews();
    }

    private void initViews() {
        FragmentTransaction ft = mFm.beginTransaction();
        // Uses replace with no back-stack entry, so Back from the wallet fragment leaves the
        // activity.
        ft.replace(R.id.framelayout,
                WalletMyFragment.newInstance(2L, 1),
                TAG_WALLET_MY);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Event({R.id.iv_back})
    private void clickBack(View v) {
        // onBackPressed pops any fragment back-stack entry before it finishes the activity.
        onBackPressed();
    }

    /**
     * 充值提现记录
     *
     * @param v
     */
    @Event(R.id.tv_deposit_history)
    private void clickDepost(View v) {
        // Started with startActivity and no request code, so MyAccountActivity's result never
        // reaches onActivityResult.
        Intent intent = new Intent(this, MyAccountActivity.class);
        intent.putExtra("EXTRA_FUNC", 4);
        startActivity(intent);
    }

    @Subscribe
    public void onMessageEvent(ToNocardSubmitEvent mToNocardSubmitEvent) {
        mTvTitle.setText("支付详情");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super first hands results of fragment-started requests to those fragments. After that,
        // any RESULT_OK, whatever its request code, finishes this activity and passes RESULT_OK
        // with an empty Intent back to its caller.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            this.setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
