/*
 * Shows a payment-code screen by placing MyShopScanFragment in the frame container under TAG_HOME
 * when the activity is created. When an UpgradeSuccessEvent arrives, the handler hides that
 * fragment and adds an UpgradeSuccessFragment on top inside one back-stack transaction. Back then
 * pops the transaction, which removes the added fragment and shows the hidden one again. A
 * back-stack listener resets the title once the stack is empty again.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.certification.MyShopScanFragment;
import com.ms.smart.fragment.certification.ShopScanFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShopScanActivity extends BaseActivity {

    /**
     * Tag of the base fragment; the event handler looks it up by this tag to hide it, so every
     * base fragment must be added with it.
     */
    public static final String TAG_HOME = "TAG_HOME";
    /**
     * Used both as the fragment tag and as the back-stack entry name for the fragment pushed on
     * upgrade success.
     */
    public static final String TAG_ORDERS = "TAG_ORDERS";
    private FragmentManager mFm;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_shop_scan;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject field and the @Event click method; this must run before mTvTitle
        // is used in the listener or initLoanMyShop.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // The count reaches 0 only after the pushed success fragment is popped, so this restores
        // the base screen's title, the same text initLoanMyShop sets.
        mFm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (mFm.getBackStackEntryCount() == 0) {
                    mTvTitle.setText("我的收款码");
                }
            }
        });
        initLoanMyShop();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initLoanGuide() {
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new ShopScanFragment(), TAG_HOME);
        fragmentTransaction.commit();
    }

    private void initLoanMyShop() {
        mTvTitle.setText("我的收款码");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // Uses replace with no back-stack entry, so this base fragment is never popped by Back.
        fragmentTransaction.replace(R.id.framelayout, new MyShopScanFragment(), TAG_HOME);
        fragmentTransaction.commit();
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent event) {
        // Sets the title before the transaction commits; the back-stack listener undoes this title
        // when the entry is popped.
        mTvTitle.setText("商家收款码");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Expects the TAG_HOME fragment added in onCreate to still be present.
        Fragment f1 = mFm.findFragmentByTag(TAG_HOME);
        fragmentTransaction.hide(f1);
        fragmentTransaction.add(R.id.framelayout, UpgradeSuccessFragment.newInstance(event.msg), TAG_ORDERS);
        // Because the hide and the add are in one recorded transaction, popping it reverses both
        // steps.
        fragmentTransaction.addToBackStack(TAG_ORDERS);
        fragmentTransaction.commit();
    }

    @Event(R.id.ib_back)
    private void back(View view) {
        // onBackPressed pops the success fragment first if one is stacked; with an empty stack it
        // closes the activity.
        onBackPressed();
    }

}
