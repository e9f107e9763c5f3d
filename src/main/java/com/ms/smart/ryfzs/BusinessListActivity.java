/*
 * Shows a merchant list and, on request, one merchant's details in the same container. The list
 * fragment is built from the EXTRA_TYPE and EXTRA_DISCRIBE extras and tagged TAG_DEPOSIT. A
 * ToMyTenantEvent hides the list, hides the filter button and business bar, sets a detail title
 * and stacks MybooklTenantFragment on the back stack. The list header is restored in two places:
 * the click handler before it calls onBackPressed, and the back-stack listener once the stack is
 * empty again, which also covers the system back key.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.activity.MyTenantFilterActivity;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.MyTenantBean;
import com.ms.smart.ryfzs.event.ToMyTenantEvent;
import com.ms.smart.ryfzs.fragment.BusinessListFragment;
import com.ms.smart.ryfzs.fragment.MybooklTenantFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusinessListActivity extends BaseActivity {

    @ViewInject(R.id.tv_filter)
    private TextView mTvTitle;
    @ViewInject(R.id.ll_business)
    private LinearLayout llBusiness;
    @ViewInject(R.id.home_filter)
    private TextView mTvFilter;
    private FragmentManager mFm;
    public static final String TAG_DEPOSIT ="TAG_DEPOSIT";
    public static final String EXTRA_TYPE ="EXTRA_TYPE";
    public static final String EXTRA_DISCRIBE ="EXTRA_DISCRIBE";
    public static final String EXTRA_FUNC ="EXTRA_FUNC";
    public static final String EXTRA_NAME ="EXTRA_NAME";

    /**
     * Both type and name are filled from the intent in initDate. The name is kept so the header
     * title can be put back after the detail view closes.
     */
    private String type = "";
    private String name = "我的商户";

    @Override
    protected int getLayout() {
        return R.layout.activity_business_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // Fires on every back-stack change. A count of 0 means the detail fragment has been popped
        // and only the list remains, so the list's header is shown again.
        mFm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (mFm.getBackStackEntryCount() == 0) {
                    mTvFilter.setVisibility(View.VISIBLE);
                    llBusiness.setVisibility(View.VISIBLE);
                    mTvTitle.setText(name);
                }
            }
        });
        initDate();
    }

    private void initDate() {
        name = getIntent().getStringExtra(EXTRA_NAME);
        String describe = getIntent().getStringExtra(EXTRA_DISCRIBE);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        mTvTitle.setText(name);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout, BusinessListFragment.newInstance(type,describe),TAG_DEPOSIT);
        transaction.commit();
    }

    @Event(R.id.home_filter)
    private void clickFilter(View view) {
        Intent intent = new Intent(this,MyTenantFilterActivity.class);
        // The list's type goes to the filter screen, which is started for a result with request
        // code 101.
        intent.putExtra(EXTRA_TYPE,type);
        startActivityForResult(intent,101);
    }

    @Event(2131296960)
    private void click(View view) {
        mTvFilter.setVisibility(View.VISIBLE);
        llBusiness.setVisibility(View.VISIBLE);
        mTvTitle.setText(name);
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToMyTenantEvent event) {//进入商户详情
        showDaybookDetail(event.bean);
    }

    private void showDaybookDetail(MyTenantBean bean) {
        mTvFilter.setVisibility(View.GONE);
        llBusiness.setVisibility(View.GONE);
        mTvTitle.setText("商户详情");
        FragmentTransaction transaction = mFm.beginTransaction();
        MybooklTenantFragment fragment = MybooklTenantFragment.newInstance(bean);
        // Hiding keeps the list fragment alive underneath with its view and state. Popping this
        // back stack entry shows it again.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        transaction.add(R.id.framelayout, fragment, "TAG_DAYBOOK_DETAIL");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
