/*
 * Hosts the delivery flow in a single frame. It opens with a DeliverFragment built from four
 * intent extras. When a DeliverSuccessEvent arrives on the EventBus, it swaps in
 * DeliverSuccessFragment with a slide animation. Neither transaction is added to the back stack,
 * so the form cannot be popped back after success.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.DeliverSuccessEvent;
import com.ms.smart.ryfzs.fragment.DeliverFragment;
import com.ms.smart.ryfzs.fragment.DeliverSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class DeliverActivity extends BaseActivity {

    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_deliver;
    }

    @Override
    protected boolean isUseEventBus() {
        // Tells BaseActivity that this screen takes EventBus events, which onMessageEvent below
        // relies on.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDeliver();
    }

    private void initDeliver() {
        // A missing extra comes through as null and is passed to the fragment unchanged.
        String shopName = getIntent().getStringExtra("NAME");
        String phoneNo = getIntent().getStringExtra("PHONENO");
        String shopAddress = getIntent().getStringExtra("ADDR");
        String orderNo = getIntent().getStringExtra("ORDER_NO");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, DeliverFragment
                .newInstance(shopName, phoneNo, shopAddress, orderNo));
        ft.commit();
    }

    @Event(2131296960)
    private void clickBack(View v) {
        finish();
    }

    @Subscribe
    public void onMessageEvent(DeliverSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left );
        // replace removes the form fragment, so the success screen is the only one left in the
        // frame.
        ft.replace(R.id.framelayout, new DeliverSuccessFragment());
        ft.commit();
    }
}
