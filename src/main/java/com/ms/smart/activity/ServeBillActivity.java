/*
 * Hosts the bill screen, showing a bill fragment and swapping to an upgrade-success fragment when
 * an UpgradeSuccessEvent arrives. onCreate injects views and installs the home fragment under a
 * tag that the event handler later uses to hide it. The success fragment goes on the back stack,
 * so back navigation returns to the bill view before leaving. A toolbar icon opens the filter
 * screen for a result.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.certification.ServeBillFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ServeBillActivity extends BaseActivity {

    /**
     * Request code for the filter screen; onActivityResult hands every result to the superclass
     * without checking it.
     */
    private static final int REQ_FILTER = 100;

    public static final String TAG_HOME = "TAG_HOME";
    public static final String TAG_ORDERS = "TAG_ORDERS";

    private FragmentManager mFm;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;


    @Override
    protected boolean isUseEventBus() {
        // Returning true opts this activity into the base class's event-bus handling, which
        // onMessageEvent needs in order to be called.
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_serve_bill;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills mTvTitle and wires the @Event click handlers below, so it must run
        // before either is used.
        x.view().inject(this);

        mFm = getSupportFragmentManager();
        initLoanGuide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initLoanGuide() {
        FragmentTransaction ft = mFm.beginTransaction();
        ServeBillFragment serveBillFragment = new ServeBillFragment();
        // The TAG_HOME tag is how onMessageEvent finds this fragment later to hide it.
        ft.replace(R.id.framelayout, serveBillFragment, TAG_HOME);
        ft.commit();
    }

    @Event(R.id.iv_menu_right)
    private void clickFilter(View view) {
        Intent intent = new Intent(ServeBillActivity.this, FilterActivity.class);
        startActivityForResult(intent, REQ_FILTER);
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent event){
        mTvTitle.setText("商家收款码");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hiding rather than removing keeps the home fragment and its state for when the back
        // stack is popped.
        ft.hide(mFm.findFragmentByTag(TAG_HOME));

        UpgradeSuccessFragment myOrdersFragment = UpgradeSuccessFragment.newInstance(event.msg);
        ft.add(R.id.framelayout, myOrdersFragment, TAG_ORDERS);
        // With this on the back stack, a back press removes the success fragment and shows the
        // home fragment again, though the title set above is not restored.
        ft.addToBackStack(TAG_ORDERS);
        ft.commit();

    }

    @Event(R.id.iv_back)
    private void back(View view) {
        // Sends the toolbar icon through normal back handling, so a shown success fragment is
        // popped first and only then does the activity close.
        onBackPressed();
    }


}
