/*
 * Shows the current day's transactions and opens the detail of one record inside the same screen.
 * onCreate reads EXTRA_FUNC, which defaults to FUNC_DEPOSIT, and puts a DaySearchFragment into the
 * frame under TAG_DEPOSIT only for that value. A ToDaybookDetailEvent hides that list and the
 * header rows, and adds a DaybookDetailFragment on the back stack. The back button and the
 * hardware back key restore the title and header rows, then run onBackPressed to pop the detail.
 * The filter label opens DealDayFilterActivity for a result.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.DaybookDetailBean;
import com.ms.smart.ryfzs.event.ToDaybookDetailEvent;
import com.ms.smart.ryfzs.fragment.DaySearchFragment;
import com.ms.smart.ryfzs.fragment.DaybookDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeDealDayActivity extends BaseActivity {

    public static final int FUNC_DEPOSIT = 0;

    public static final int FUNC_DEPOSIT_PWD = 1;

    public static final String EXTRA_FUNC = "EXTRA_FUNC";

    private static final String TAG_DAYBOOK_DETAIL = "TAG_DAYBOOK_DETAIL";

    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";

    private FragmentManager mFm;

    private int func;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_filter_dealday)
    private TextView mTvFiter;
    @ViewInject(R.id.rl_content_title)
    private RelativeLayout mContent;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();

    }

    private void initDate() {
        // Any value other than FUNC_DEPOSIT, FUNC_DEPOSIT_PWD included, leaves the frame empty.
        func = getIntent().getIntExtra(EXTRA_FUNC, FUNC_DEPOSIT);
        if (func == FUNC_DEPOSIT) {
            initDeposit();
        }
    }

    @Subscribe
    public void onMessageEvent(ToDaybookDetailEvent event) {
        showDaybookDetail(event.bean);
    }

    private void initDeposit() {
        mTvTitle.setText("当日交易");

        FragmentTransaction transaction = mFm.beginTransaction();
        DaySearchFragment depositFragment = new DaySearchFragment();

        // The TAG_DEPOSIT tag is how showDaybookDetail finds this list again so it can hide it.
        transaction.replace(R.id.framelayout, depositFragment, TAG_DEPOSIT);
        transaction.commit();
    }


    private void showDaybookDetail(DaybookDetailBean bean) {
        mTvTitle.setText("交易详情");
        // The header row and the filter label are hidden while the detail is shown, and the back
        // handlers below make them visible again.
        mContent.setVisibility(View.GONE);
        mTvFiter.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        DaybookDetailFragment daybookDetailFragment = DaybookDetailFragment.newInstance(bean);
        // Hiding rather than replacing keeps the list fragment and its state. This step expects a
        // fragment under TAG_DEPOSIT, which only exists when func was FUNC_DEPOSIT.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        transaction.add(R.id.framelayout, daybookDetailFragment, TAG_DAYBOOK_DETAIL);
        // Because of the back-stack entry, onBackPressed removes the detail and shows the hidden
        // list again, instead of leaving the activity.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_home_dealday;
    }

    @Event(R.id.tv_filter_dealday)
    private void clickFilter(View view) {
        Intent intent = new Intent(this, DealDayFilterActivity.class);
        startActivityForResult(intent, 101);
    }

    @Event(2131296970)
    private void click(View view) {
        // The header is reset before popping. When no detail is open, onBackPressed closes the
        // activity instead.
        mTvTitle.setText("当日交易");
        mContent.setVisibility(View.VISIBLE);
        mTvFiter.setVisibility(View.VISIBLE);
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击键盘返回键
            mTvTitle.setText("当日交易");
            mContent.setVisibility(View.VISIBLE);
            mTvFiter.setVisibility(View.VISIBLE);
            onBackPressed();
            // Navigation has already run through onBackPressed, so the key is not passed on to
            // super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
