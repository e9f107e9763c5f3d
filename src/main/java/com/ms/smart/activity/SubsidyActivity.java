/*
 * Hosts SubsidyFragment under TAG_SUBSIDY as the base screen. Two events each hide that fragment
 * and push a records fragment on top: subsidy records for ToPointRecordsEvent and cash-back
 * records for ToCashBackRecordsEvent. Both pushes are unnamed back-stack transactions, so Back
 * pops the records screen and shows the base again. This activity does not change the title.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.subsidy.ToCashBackRecordsEvent;
import com.ms.smart.event.subsidy.ToPointRecordsEvent;
import com.ms.smart.fragment.subsidy.CashBackRecordsFragment;
import com.ms.smart.fragment.subsidy.SubsidyRecordsFragment;
import com.ms.smart.fragment.tab.SubsidyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class SubsidyActivity extends BaseActivity {

    public static final String TAG_SUBSIDY = "TAG_SUBSIDY";
    public static final String TAG_POINT_RECORDS = "TAG_POINT_RECORDS";
    public static final String TAG_CASHBACK_RECORDS = "TAG_CASHBACK_RECORDS";
    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_subsidy;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Event back handler; this activity has no injected fields.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initSubsidy();
    }

    private void initSubsidy() {

        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // The tag lets both event handlers find this fragment later so they can hide it.
        fragmentTransaction.replace(R.id.framelayout, new SubsidyFragment(), TAG_SUBSIDY);
        fragmentTransaction.commit();
    }

    @Event(R.id.ib_back)
    private void clickBack(View view) {
        // With a records fragment stacked, this pops it; otherwise it closes the activity.
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToPointRecordsEvent event) {
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // The four-argument form also sets the pop animations, so Back slides the records screen
        // out to the right and the base back in from the left.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Expects the base fragment from initSubsidy to be present.
        Fragment f1 = mFm.findFragmentByTag(TAG_SUBSIDY);
        fragmentTransaction.hide(f1);
        fragmentTransaction.add(R.id.framelayout, new SubsidyRecordsFragment(), TAG_POINT_RECORDS);
        // A null name is enough here because entries are only popped one at a time by Back, never
        // by name.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToCashBackRecordsEvent event) {
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        Fragment f1 = mFm.findFragmentByTag(TAG_SUBSIDY);
        fragmentTransaction.hide(f1);
        // Uses the same hide-and-push pattern as the point-records handler, with a different
        // fragment and tag.
        fragmentTransaction.add(R.id.framelayout, new CashBackRecordsFragment(), TAG_CASHBACK_RECORDS);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
