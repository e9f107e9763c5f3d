/*
 * Hosts a filtered device list and the pages reached from it, swapping fragments in one container
 * as events arrive. The list is added under TAG_FILTER at start. A device-detail event or a
 * StirDlsSelectEvent hides it and stacks a new page, and a confirm event hides the
 * SelectDlsFragment page and stacks a transfer page. Each push goes on the back stack, so the back
 * arrow unwinds them one at a time.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.ConfirmStirEvent;
import com.ms.smart.event.StirDlsSelectEvent;
import com.ms.smart.fragment.dls.DevFilterListFragment;
import com.ms.smart.fragment.tab.SelectDlsFragment;
import com.ms.smart.ryfzs.event.ToDevDetailEvent;
import com.ms.smart.ryfzs.fragment.ConfirmStirFragment;
import com.ms.smart.ryfzs.fragment.DlsDevDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevFilterActivity extends BaseActivity {
    /**
     * Tags let the handlers find the fragment to hide by name instead of holding a reference to
     * it.
     */
    public static final String TAG_FILTER = "TAG_FILTER";
    public static final String TAG_INFO = "TAG_INFO";
    public static final String TAG_SELECT_DLS = "TAG_SELECT_DLS";
    public static final String TAG_CONFIRM_STIR = "TAG_CONFIRM_STIR";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
        mTvTitle.setText("筛选结果");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout, new DevFilterListFragment(), TAG_FILTER);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToDevDetailEvent event) {
        mTvTitle.setText("机具详情");
        FragmentTransaction transaction = mFm.beginTransaction();
        // Only enter and exit animations are set, so popping this page back runs no custom
        // animation.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_FILTER));
        transaction.add(R.id.framelayout, DlsDevDetailFragment.newInstance(event.devMap), TAG_INFO);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Event(R.id.img_back)
    private void click(View view) {
        // The title is reset to the list title before every pop, whichever page is on top; with an
        // empty back stack onBackPressed finishes the activity instead.
        mTvTitle.setText("筛选结果");
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(StirDlsSelectEvent event) {
        mTvTitle.setText("选择代理商");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_FILTER));
        transaction.add(R.id.framelayout, new SelectDlsFragment(), TAG_SELECT_DLS);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dls_list;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(ConfirmStirEvent event) {
        mTvTitle.setText("机具划拨");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Expects the SelectDlsFragment added by the StirDlsSelectEvent handler, so this event
        // must come after that one.
        transaction.hide(mFm.findFragmentByTag(TAG_SELECT_DLS));
        transaction.add(R.id.framelayout, ConfirmStirFragment.newInstance(event.dlsMap), TAG_CONFIRM_STIR);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
