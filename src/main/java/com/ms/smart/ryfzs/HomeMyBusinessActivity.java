/*
 * Hosts a merchant screen in one frame layout. On creation it reads an int extra, and for value 0
 * it puts a MyBusinessFragment in the frame under TAG_DEPOSIT, with the filter button hidden. A
 * ToMyBusinessEvent posted on the event bus then hides that fragment and stacks a
 * BusinessListFragment over it on the back stack; it also shows the filter and remembers the
 * event's type. The filter button passes that type to MyTenantFilterActivity, and the back button
 * resets the title and filter before popping. The event handler looks up the TAG_DEPOSIT fragment
 * to hide it, so initDeposit must have run first.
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
import com.ms.smart.ryfzs.event.ToMyBusinessEvent;
import com.ms.smart.ryfzs.fragment.BusinessListFragment;
import com.ms.smart.ryfzs.fragment.MyBusinessFragment;
import com.ms.smart.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商户界面容器
 */

public class HomeMyBusinessActivity extends BaseActivity {

    /**
     * 商户列表
     */
    public static final int FUNC_DEPOSIT = 0;

    /**
     * Set once in onCreate; every transaction in this activity goes through it.
     */
    private FragmentManager mFm;

    private static final String TAG_DAYBOOK_DETAIL = "TAG_DAYBOOK_DETAIL";
    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";

    private String mDateStr;

    /**
     * 标题
     */
    @ViewInject(R.id.tv_filter)
    private TextView mTvTitle;

    @ViewInject(R.id.home_filter)
    private TextView mTvFilter;
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    private int func;
    /**
     * Type of the last opened list, sent as EXTRA_TYPE to the filter screen. It stays empty until
     * a ToMyBusinessEvent arrives.
     */
    private String type = "";


    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initDate, because initDeposit writes to mTvTitle and
        // mTvFilter, which xUtils fills here.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
        // A missing extra defaults to 0, which equals FUNC_DEPOSIT, so the merchant view is shown;
        // any other value leaves the frame empty.
        func = getIntent().getIntExtra(EXTRA_FUNC, 0);
        switch (func) {
            case FUNC_DEPOSIT: {
                initDeposit();
            }
            break;
        }
    }
    @Subscribe
    public void onMessageEvent(ToMyBusinessEvent event) {
        mTvFilter.setVisibility(View.VISIBLE);
        mTvTitle.setText(event.name);
        // Kept so that a later tap on the filter button opens the filter screen for this list's
        // type.
        type=event.type;
        FragmentTransaction transaction = mFm.beginTransaction();
        // The list fragment is built from the event's type and discribe fields.
        Fragment daybookDetailFragment = BusinessListFragment.newInstance(event.type, event.discribe);
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        transaction.add(R.id.framelayout, daybookDetailFragment, TAG_DAYBOOK_DETAIL);
        // Pushing the add onto the back stack lets back pop the list and show the hidden
        // TAG_DEPOSIT fragment again.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    private void initDeposit() {

        mTvTitle.setText("我的商户");
        // The title is swapped only when the checkVerName string resource equals "hlm".
        if("hlm".equals(UIUtils.getString(R.string.checkVerName))){
            mTvTitle.setText("团队收益");
        }
        mTvFilter.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment myBusinessFragment = new MyBusinessFragment();
        // Replace clears whatever the frame already holds, and this transaction is not on the back
        // stack, so it stays as the base view.
        transaction.replace(R.id.framelayout, myBusinessFragment, TAG_DEPOSIT);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_deposit_records;
    }

    /**
     * 打开筛选界面
     *
     * @param view
     */
    @Event(R.id.home_filter)
    private void clickFilter(View view) {
        Intent intent=new Intent(HomeMyBusinessActivity.this, MyTenantFilterActivity.class);
        // The type is empty if no list has been opened yet; the filter screen is started with
        // request code 101.
        intent.putExtra("EXTRA_TYPE",type);
        startActivityForResult(intent, 101);
    }

    /**
     * 退出当前界面
     *
     * @param view
     */
    @Event(2131296960)
    private void click(View view) {
        // Puts the title and filter back to the state of the MyBusinessFragment view, then pops
        // the list (or leaves the activity if nothing is stacked).
        mTvTitle.setText("我的商户");
        mTvFilter.setVisibility(View.GONE);
        onBackPressed();
    }




}
