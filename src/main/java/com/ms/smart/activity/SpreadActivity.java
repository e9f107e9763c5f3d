/*
 * Runs a stacked flow inside one frame container, starting with SpreadFragment under
 * TAG_USER_LEVELS and built from the EXTRA_BGURL string. A ToUpgradeCommitEvent hides that
 * fragment and pushes UpCommitFragment. An UpgradeSuccessEvent or a ToKjH5Event then hides the
 * commit fragment and pushes another fragment above it. Every push is a back-stack transaction, so
 * Back unwinds one layer at a time. When the stack empties, a listener restores the first screen's
 * title.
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
import com.ms.smart.event.kjcardmanage.ToKjH5Event;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.find.SpreadFragment;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.upgrade.UpCommitFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpreadActivity extends BaseActivity {

    private static final String TAG = "PromoterActivity";
    /**
     * Tags that the event handlers use to find the fragment they must hide; each push depends on
     * the previous layer being added under its tag.
     */
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";
    public static final String TAG_UPGRADE_COMMIT = "TAG_UPGRADE_COMMIT";
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    private FragmentManager mFm;
    /**
     * Read once in onCreate and handed to SpreadFragment; it is null if the launching Intent omits
     * EXTRA_BGURL.
     */
    private String bgurl;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    public static String EXTRA_BGURL = "EXTRA_BGURL";
    public static String EXTRA_FUNC = "EXTRA_FUNC";

    @Override
    protected int getLayout() {
        return R.layout.activity_spread;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Must be read before initData runs, since initUserLevels passes it to the first fragment.
        bgurl = getIntent().getStringExtra(EXTRA_BGURL);
        mFm = getSupportFragmentManager();
        mFm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Reaching 0 means every pushed layer has been popped and only SpreadFragment
                // remains, so its title is restored.
                if (mFm.getBackStackEntryCount() == 0) {
                    mTvTitle.setText("邀请好友");
                }
            }
        });
        initData();
    }

    private void initData() {
        initUserLevels();
    }

    private void initUserLevels() {
        // The title is set even when the guard below returns, so a recreated activity still shows
        // the correct title.
        mTvTitle.setText("邀请好友");
        // After recreation the fragment manager may already hold the restored fragment under this
        // tag; returning here keeps a second copy from being added on top.
        if (mFm.findFragmentByTag(TAG_USER_LEVELS) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // Added rather than replaced, and without a back-stack entry, so Back can never pop this
        // base layer.
        fragmentTransaction.add(R.id.framelayout, SpreadFragment.newInstance(bgurl), TAG_USER_LEVELS);
        fragmentTransaction.commit();
    }

    @Event(R.id.ib_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToUpgradeCommitEvent event) {
        // The title comes from the event's name, not from a fixed string.
        mTvTitle.setText(event.name);
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Expects the base fragment from initUserLevels to be present under TAG_USER_LEVELS.
        Fragment f1 = mFm.findFragmentByTag(TAG_USER_LEVELS);
        fragmentTransaction.hide(f1);
        // The event's id and charge are passed through to UpCommitFragment unchanged.
        fragmentTransaction.add(R.id.framelayout, UpCommitFragment.newInstance(event.id, event.charge), TAG_UPGRADE_COMMIT);
        fragmentTransaction.addToBackStack(TAG_UPGRADE_COMMIT);
        fragmentTransaction.commit();
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent event) {
        mTvTitle.setText("升级成功");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hides the commit layer, so this handler expects a ToUpgradeCommitEvent to have pushed
        // that fragment first.
        Fragment f1 = mFm.findFragmentByTag(TAG_UPGRADE_COMMIT);
        fragmentTransaction.hide(f1);
        fragmentTransaction.add(R.id.framelayout, UpgradeSuccessFragment.newInstance(event.msg), TAG_UPGRADE_SUCCESS);
        fragmentTransaction.addToBackStack(TAG_UPGRADE_SUCCESS);
        fragmentTransaction.commit();
    }

    /** 显示H5支付提交页面
     */
    @Subscribe
    public void onMessageEvent(ToKjH5Event event) {
        mTvTitle.setText("升级赚额度");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Like the success handler, this expects the commit fragment to be on screen, and it
        // stacks its own fragment above it.
        Fragment f1 = mFm.findFragmentByTag(TAG_UPGRADE_COMMIT);
        fragmentTransaction.hide(f1);
        fragmentTransaction.add(R.id.framelayout,
                UpCommitH5Fragment.newInstance(event.amountL, event.creditpic, event.creditactno, ""), TAG_UPGRADE_SUCCESS);
        fragmentTransaction.addToBackStack(TAG_UPGRADE_SUCCESS);
        fragmentTransaction.commit();
    }

}
