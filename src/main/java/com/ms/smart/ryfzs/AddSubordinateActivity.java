/*
 * Runs the add-agent flow as a stack of fragments in one container, moved forward by event-bus
 * messages. AddDlsFragment is shown first under TAG_ADD. A PolicySelectEvent hides it and adds
 * PolicySelectFragment under TAG_BANK_INFO. A RateInfoEvent then hides that fragment and adds
 * RateInfoListFragment with the event's policy list. Each step goes on the back stack, so back
 * returns one step at a time and the earlier fragment keeps its state. An UpdateDlsSucceed event
 * ends the flow by opening the agent list and finishing this activity.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.PolicySelectEvent;
import com.ms.smart.ryfzs.event.RateInfoEvent;
import com.ms.smart.ryfzs.event.UpdateDlsSucceed;
import com.ms.smart.ryfzs.fragment.AddDlsFragment;
import com.ms.smart.ryfzs.fragment.PolicySelectFragment;
import com.ms.smart.ryfzs.fragment.RateInfoListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 新增下级
 */
public class AddSubordinateActivity extends BaseActivity {

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.rb_basic)
    private RadioButton rb_basic;
    @ViewInject(R.id.rb_rate)
    private RadioButton rb_rate;
    @ViewInject(R.id.rb_bank)
    private RadioButton rb_bank;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager mFm;
    public static final String TAG_ADD ="TAG_ADD";
    public static final String TAG_RATE_INFO ="TAG_RATE_INFO";
    public static final String TAG_BANK_INFO ="TAG_BANK_INFO";


    @Override
    protected int getLayout() {
        return R.layout.activity_add_subordinate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
        mTvTitle.setText("新增代理商");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout,new AddDlsFragment(),TAG_ADD);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(PolicySelectEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);//添加动画
        transaction.hide(mFm.findFragmentByTag(TAG_ADD));
        transaction.add(R.id.framelayout, new PolicySelectFragment(), TAG_BANK_INFO);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Relies on the PolicySelectEvent step having run first, because it hides the fragment added
     * there under TAG_BANK_INFO. Unlike that step, it sets no custom animation.
     */
    @Subscribe
    public void onMessageEvent(RateInfoEvent event) {//进入商户政策选择
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.hide(mFm.findFragmentByTag(TAG_BANK_INFO));
        transaction.add(R.id.framelayout, RateInfoListFragment.newInstance(event.policyList), TAG_RATE_INFO);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Every filter extra is an empty string, the same shape AgentManageActivity sends when a
     * search has no dates. Calling finish removes this flow from the task, so going back from the
     * agent list does not return into it.
     */
    @Subscribe
    public void onMessageEvent(UpdateDlsSucceed event) {
        Intent intent = new Intent(this, DlsListActivity.class);
        intent.putExtra("DLS_CODE", "");
        intent.putExtra("DLS_PHONE", "");
        intent.putExtra("START_TIME", "");
        intent.putExtra("END_TIME", "");
        startActivity(intent);
        finish();
    }

    @Event(R.id.iv_back)
    private void onClick(View view) {
        onBackPressed();
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
