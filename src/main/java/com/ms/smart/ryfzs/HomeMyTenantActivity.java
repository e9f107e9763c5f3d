/*
 * Hosts a merchant list and a merchant detail in one frame layout. onCreate installs a back-stack
 * listener, then for the default function puts MyTenantFragment under TAG_DEPOSIT with the filter
 * visible. A ToMyTenantEvent carrying a MyTenantBean hides that list and stacks a
 * MybooklTenantFragment on the back stack with the filter hidden. When the stack empties again,
 * the listener restores the list title and filter. The filter button opens MyTenantFilterActivity
 * for result.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.activity.MyTenantFilterActivity;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.fragment.MyTenantFragment;
import com.ms.smart.ryfzs.fragment.MybooklTenantFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *商户界面容器
 */

public class HomeMyTenantActivity extends BaseActivity {

    /**
     * 商户列表
     */
    public static final int FUNC_DEPOSIT = 0;

    private FragmentManager mFm;

    private static final String TAG_DAYBOOK_DETAIL = "TAG_DAYBOOK_DETAIL";
    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";

    private String mDateStr;

    /** 标题 */
    @ViewInject(R.id.tv_filter)
    private TextView mTvTitle;

    @ViewInject(R.id.home_filter)
    private TextView mTvFilter;
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    private int func;
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // The listener runs on every back-stack change but acts only when the count drops to 0.
        // For example, opening a detail makes the count 1, and popping it returns the count to 0,
        // which restores the list header.
        mFm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (mFm.getBackStackEntryCount() == 0) {
                    mTvTitle.setText("我的商户");
                    mTvFilter.setVisibility(View.VISIBLE);
                }
            }
        });
        initDate();
    }

    private void initDate() {
        // A missing extra defaults to 0 (FUNC_DEPOSIT), so the list is shown; other values leave
        // the frame empty.
        func = getIntent().getIntExtra(EXTRA_FUNC, 0);
        switch (func) {
            case FUNC_DEPOSIT: {
                initDeposit();
            }
            break;
        }
    }
    @Subscribe
    public void onMessageEvent(ToMyTenantEvent event) {
          // The bean from the event is the only data the detail fragment gets.
          showDaybookDetail(event.bean);
    }


    private void initDeposit() {

        mTvTitle.setText("我的商户");
        // Unlike the detail, the list view keeps the filter button visible.
        mTvFilter.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment myBusinessFragment = new MyTenantFragment();
        // The list is not added to the back stack, so the count is 0 while only the list is
        // showing.
        transaction.replace(R.id.framelayout, myBusinessFragment, TAG_DEPOSIT);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deposit_records;
    }

    private void showDaybookDetail(MyTenantBean bean) {
        mTvFilter.setVisibility(View.GONE);
        mTvTitle.setText("商户详情");
        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment daybookDetailFragment = MybooklTenantFragment.newInstance(bean);
        // Hiding rather than replacing keeps the list fragment and its state under the detail;
        // this requires that TAG_DEPOSIT was added by initDeposit.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        transaction.add(R.id.framelayout, daybookDetailFragment, TAG_DAYBOOK_DETAIL);
        // Makes the back-stack count 1, so that the pop later fires the listener.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 打开筛选界面
     *
     * @param view
     */
    @Event(R.id.home_filter)
    private void clickFilter(View view) {
        // No extra is passed to the filter screen; request code 101 identifies the result.
        startActivityForResult(new Intent(HomeMyTenantActivity.this, MyTenantFilterActivity.class), 101);
    }

    /**
     * 退出当前界面
     *
     * @param view
     */
    @Event(2131296960)
    private void click(View view) {
        // The list title and filter are restored before going back; the back-stack listener
        // restores them too when the back key pops the detail.
        mTvTitle.setText("我的商户");
        mTvFilter.setVisibility(View.VISIBLE);
        onBackPressed();
    }
}
