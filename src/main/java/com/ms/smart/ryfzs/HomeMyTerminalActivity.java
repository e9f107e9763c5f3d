/*
 * Shows a terminal list and, on a ToMyTenantEvent, a terminal detail in the same frame layout.
 * initDeposit always puts MyTerminalFragment under TAG_DEPOSIT. The event hides that list and the
 * ll_content_title header, and stacks a MybooklTerminalFragment on the back stack. Both the
 * on-screen back button and the hardware back key restore the title, filter and header before
 * calling onBackPressed, which pops the detail or leaves the screen. The filter button opens
 * HomeFilterActivity for result.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.fragment.MyTerminalFragment;
import com.ms.smart.ryfzs.fragment.MybooklTerminalFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的机具
 */

public class HomeMyTerminalActivity extends BaseActivity {

    public static final int FUNC_DEPOSIT = 0;

    private FragmentManager mFm;

    private static final String TAG_DAYBOOK_DETAIL = "TAG_DAYBOOK_DETAIL";
    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";

    private String mDateStr;

    /** 标题 */
    @ViewInject(R.id.tv_filter)
    private TextView mTvTitle;
    @ViewInject(R.id.ll_content_title)
    private LinearLayout mContentTitle; //列表标题内容
    @ViewInject(R.id.home_filter)
    private TextView mTvFilter;
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    private int func;
    private static final String TAG = "HomeMyTerminalActivity";
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFm = getSupportFragmentManager();
        x.view().inject(this);
        initDate();
    }

    private void initDate() {
        // Unlike the merchant screens, no EXTRA_FUNC is read, so the list is always shown.
        initDeposit();
    }
    @Subscribe
    public void onMessageEvent(ToMyTenantEvent event) {
        // The event's bean is handed to the terminal detail fragment.
        showDaybookDetail(event.bean);
    }


    private void initDeposit() {
        mTvFilter.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的机具");
        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment myBusinessFragment = new MyTerminalFragment();
        // The list is placed without a back-stack entry, so it is the base that a pop returns to.
        transaction.replace(R.id.framelayout, myBusinessFragment, TAG_DEPOSIT);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_myterminal;
    }
    private void showDaybookDetail(MyTenantBean bean) {
        mTvFilter.setVisibility(View.GONE);
        // The list header does not belong to the detail, so it is hidden together with the filter.
        mContentTitle.setVisibility(View.GONE);
        mTvTitle.setText("机具明细");
        FragmentTransaction transaction = mFm.beginTransaction();

        Fragment daybookDetailFragment = MybooklTerminalFragment.newInstance(bean);
        // The TAG_DEPOSIT fragment must already exist, which initDeposit ensures at creation.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        transaction.add(R.id.framelayout, daybookDetailFragment, TAG_DAYBOOK_DETAIL);
        // The back-stack entry lets onBackPressed remove the detail and re-show the hidden list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * 退出当前界面
     *
     * @param view
     */
    @Event(2131296960)
    private void click(View view) {
        // Restores all three list views first, because nothing else resets them when the detail is
        // popped.
        mTvTitle.setText("我的机具");
        mTvFilter.setVisibility(View.VISIBLE);
        mContentTitle.setVisibility(View.VISIBLE);
        onBackPressed();
    }

    /**
     * 打开筛选界面
     *
     * @param view
     */
    @Event(R.id.home_filter)
    private void clickFilter(View view) {
        startActivityForResult(new Intent(HomeMyTerminalActivity.this, HomeFilterActivity.class), 101);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here: the list views are restored and onBackPressed is called
        // directly, and super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mTvTitle.setText("我的机具");
            mTvFilter.setVisibility(View.VISIBLE);
            mContentTitle.setVisibility(View.VISIBLE);
            onBackPressed();
            return false;
        }

        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
