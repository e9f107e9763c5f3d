/*
 * Hosts the fee screens in one container, starting with the fee fragment and moving forward on
 * EventBus events. Each handler hides the current fragment and adds the next one on top. It
 * records the transaction on the back stack, so back pops to the hidden fragment with its state
 * intact. The flow goes from fee to records or deposit, and from deposit to success. Each hide
 * relies on the earlier fragment being present under its tag.
 */
package com.ms.smart.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.fee.FeeDepositSuccessEvent;
import com.ms.smart.event.fee.ToFeeDepositEvent;
import com.ms.smart.event.fee.ToFeeRecordsEvent;
import com.ms.smart.fragment.fee.FeeDepositFragment;
import com.ms.smart.fragment.fee.FeeDepositSuccessFragment;
import com.ms.smart.fragment.fee.FeeFragment;
import com.ms.smart.fragment.fee.FeeRecordsFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 费率  Activity
 */

public class FeeActivity extends BaseActivity {

    public static final String TAG_FEE = "TAG_FEE";
    public static final String TAG_FEE_DEPOSIT = "TAG_FEE_DEPOSIT";
    public static final String TAG_FEE_RECORDS = "TAG_FEE_RECORDS";
    public static final String TAG_FEE_DEPOSIT_SUCCESS = "TAG_FEE_DEPOSIT_SUCCESS";
    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_fee;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFm = getSupportFragmentManager();
        // Runs only on a fresh start. After recreation the fragment manager restores the fragments
        // itself, so adding FeeFragment again would stack a duplicate.
        if (savedInstanceState == null) {
            initFee();
        }
    }

    private void initFee() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, new FeeFragment(), TAG_FEE);
        ft.commit();
    }


    @Subscribe
    public void onMessageEvent(ToFeeRecordsEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        // The four-argument form also sets pop animations, so leaving records slides back the
        // other way. The deposit transitions pass only enter and exit animations.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Hiding rather than replacing keeps FeeFragment and its view alive beneath the new
        // fragment.
        ft.hide(mFm.findFragmentByTag(TAG_FEE));
        ft.add(R.id.framelayout, new FeeRecordsFragment(), TAG_FEE_RECORDS);
        ft.addToBackStack(TAG_FEE_RECORDS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToFeeDepositEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_FEE));
        // The fragment receives the event's feeActive value through its factory method.
        ft.add(R.id.framelayout, FeeDepositFragment.newInstance(event.feeActive), TAG_FEE_DEPOSIT);
        ft.addToBackStack(TAG_FEE_DEPOSIT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(FeeDepositSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The success step hides the deposit fragment; the fee fragment is already hidden from the
        // earlier step.
        ft.hide(mFm.findFragmentByTag(TAG_FEE_DEPOSIT));
        ft.add(R.id.framelayout, new FeeDepositSuccessFragment(), TAG_FEE_DEPOSIT_SUCCESS);
        ft.addToBackStack(TAG_FEE_DEPOSIT_SUCCESS);
        ft.commit();
    }
}
