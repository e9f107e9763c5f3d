/*
 * Agent list screen that drills down through fragments stacked in one frame. The order is list,
 * then an agent's details, then either basic info or product policy, and from policy the rate
 * info. Each step arrives as an EventBus event: the handler hides the current fragment by tag,
 * adds the next one on the back stack, and sets the title and the update-rate and add-policy
 * actions. Going back pops one level; the click and key handlers then set the title and actions
 * from whichever fragment is active.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.ryfzs.event.DlsBasicRateEvent;
import com.ms.smart.ryfzs.event.DlsDetailsEvent;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.ryfzs.fragment.DlsBasicFragment;
import com.ms.smart.ryfzs.fragment.DlsDetailsFragment;
import com.ms.smart.ryfzs.fragment.DlsListFragment;
import com.ms.smart.ryfzs.fragment.DlsRateFragment;
import com.ms.smart.ryfzs.fragment.PolicySelectDetailsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/** 代理商列表 */
public class DlsListActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    /** 更新费率 */
    @ViewInject(R.id.tv_update_rate)
    private TextView mUpdateRate;

    /** 增加政策 */
    @ViewInject(R.id.tv_add_policy)
    private TextView mAddPolicy;

    /** 代理商起始时间 */
    public static final String START_TIME = "START_TIME";
    /** 代理商结束时间 */
    public static final String END_TIME = "END_TIME";

    /** 代理商编号 */
    public static final String DLS_CODE = "DLS_CODE";
    /** 代理商联系电话 */
    public static final String DLS_PHONE = "DLS_PHONE";


    private FragmentManager mFm;
    /**
     * Tags let each event handler find the fragment to hide: the list for details, details for
     * basic info or policy, and policy select for rate.
     */
    public static final String TAG_DLS_LIST = "TAG_DLS_LIST";
    public static final String TAG_DLS_DETAILS = "TAG_DLS_DETAILS";
    public static final String TAG_DLS_RATE = "TAG_DLS_RATE";
    public static final String TAG_DLS_REVISE_RATE = "TAG_DLS_REVISE_RATE";
    public static final String TAG_DLS_RATE_SELECT_ = "TAG_DLS_RATE_SELECT_";
    public static final int RQS_CODE = 10001;


    @Override
    protected int getLayout() {
        return R.layout.activity_dls_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared policy list in DataContext to null each time this screen is created.
        DataContext.getInstance().setPolicyList(null);

        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    /**
     * 使用EventBus
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initDate() {
        String dls_code = getIntent().getStringExtra(DLS_CODE);
        String dls_phone = getIntent().getStringExtra(DLS_PHONE);
        String start_time = getIntent().getStringExtra(START_TIME);
        String end_time = getIntent().getStringExtra(END_TIME);

        mTvTitle.setText("代理商列表");

        FragmentTransaction ft = mFm.beginTransaction();
        // Intent extras, which may be null, become the list fragment's arguments. The list is the
        // root and is not put on the back stack.
        ft.replace(R.id.framelayout, DlsListFragment.newInstance(dls_code, dls_phone, start_time, end_time),TAG_DLS_LIST);
        ft.commit();
    }

    @Event(R.id.iv_back)
    private void click(View view) {
        // The title is reset first. After the pop it is overwritten when the active fragment is
        // DlsDetailsFragment or PolicySelectDetailsFragment; the latter also shows add-policy again.
        mTvTitle.setText("代理商列表");
        onBackPressed();
        // The update-rate action belongs only to the rate screen, which this back step leaves.
        mUpdateRate.setVisibility(View.GONE);
        if (mFragmentationDelegate.getActiveFragment(null, getSupportFragmentManager()) instanceof PolicySelectDetailsFragment) {
            mTvTitle.setText("产品政策");
            mAddPolicy.setVisibility(View.VISIBLE);
        } else {
            if (mFragmentationDelegate.getActiveFragment(null, getSupportFragmentManager()) instanceof DlsDetailsFragment) {
                mTvTitle.setText("代理商详情");
            }
            mAddPolicy.setVisibility(View.GONE);
        }
    }

    /**
     * 按钮点击事件
     * 复写后，系统默认不收回，自己动
     *
     * @param keyCode 点击的键盘事件
     * @param event   点击事件的按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and always returns true, so the default key handling never also
        // runs. As with the iv_back click, the title follows the active fragment after the pop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            if (mFragmentationDelegate.getActiveFragment(null, getSupportFragmentManager()) instanceof PolicySelectDetailsFragment) {
                mAddPolicy.setVisibility(View.VISIBLE);
                mTvTitle.setText("产品政策");
            } else {
                mTvTitle.setText(mFragmentationDelegate.getActiveFragment(null, getSupportFragmentManager()) instanceof DlsDetailsFragment ? "代理商详情" : "代理商列表");
                mAddPolicy.setVisibility(View.GONE);
            }
            mUpdateRate.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Event({R.id.tv_update_rate, R.id.tv_add_policy})
    private void clickRate(View view) {
        // Both branches start a new activity without asking for a result.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_update_rate:
                intent = new Intent(DlsListActivity.this, UpdateRateInfoActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_add_policy:
                intent = new Intent(DlsListActivity.this, AddPolicyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(DlsDetailsEvent event) {
        mTvTitle.setText("代理商详情");

        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left);
        // The list is hidden, not replaced, so it keeps its state and reappears when this entry is
        // popped.
        ft.hide(mFm.findFragmentByTag(TAG_DLS_LIST));
        ft.add(R.id.framelayout, new DlsDetailsFragment(),TAG_DLS_DETAILS);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(DlsBasicRateEvent event) {

        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left);
        // Details are hidden for every typeView. Any value other than 1001 or 1002 adds no
        // fragment, yet the hide is still committed and pushed.
        ft.hide(mFm.findFragmentByTag(TAG_DLS_DETAILS));

        // 1001：基本信息，1002：产品政策
        switch (event.typeView) {
            case 1001:
                mTvTitle.setText("基本信息");
                // DlsBasicFragment gets the TAG_DLS_RATE tag, the same tag DlsRateFragment gets
                // later.
                ft.add(R.id.framelayout, new DlsBasicFragment(),TAG_DLS_RATE);
                break;
            case 1002:
                mTvTitle.setText("产品政策");
                mAddPolicy.setVisibility(View.VISIBLE);
                ft.add(R.id.framelayout, new PolicySelectDetailsFragment(),TAG_DLS_RATE_SELECT_);
                break;
        }

        ft.addToBackStack(null);
        ft.commit();
    }


    @Subscribe
    public void onMessageEvent(RateInfoEvent event) {

        // Switches the header to rate mode: add-policy hidden, update-rate shown.
        mAddPolicy.setVisibility(View.GONE);
        mUpdateRate.setVisibility(View.VISIBLE);
        mTvTitle.setText("费率信息");

        FragmentTransaction ft = mFm.beginTransaction();
        // Rate info is reached from the policy screen, so that screen's tag is looked up here to
        // hide it. Unlike the other two steps, no custom animation is set.
        ft.hide(mFm.findFragmentByTag(TAG_DLS_RATE_SELECT_));
        ft.add(R.id.framelayout, DlsRateFragment.newInstance(event.policyList),TAG_DLS_RATE);
        ft.addToBackStack(null);
        ft.commit();
    }

}
