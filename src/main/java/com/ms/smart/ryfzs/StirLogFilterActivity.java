/*
 * Two-step filter flow in one frame layout. A StirLogFilterFragment form is shown first under
 * TAG_FILTER. A StirLogFilterEvent carrying a name, phone and device range then hides the form and
 * stacks a DevFilterLogFragment on the back stack. The title switches to the record heading for
 * the results, and the back button resets it before popping. initDate skips adding the form when
 * the fragment manager already holds TAG_FILTER.
 */
package com.ms.smart.ryfzs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.StirLogFilterEvent;
import com.ms.smart.ryfzs.fragment.DevFilterLogFragment;
import com.ms.smart.ryfzs.fragment.StirLogFilterFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StirLogFilterActivity extends BaseActivity {
    public static final String TAG_FILTER = "TAG_FILTER";

    private FragmentManager mFm;

    public static final String TAG_LOG_FILTER = "TAG_LOG_FILTER";
    @ViewInject(R.id.tv_add_subordinate)
    private TextView mSubordinate;

    /**
     * 标题
     */

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    @Event(2131296970) //恢复标题并返回前一页面
    private void click(View view) {
        // Resets the form's heading because the event handler replaced it. If nothing is stacked,
        // onBackPressed leaves the activity instead of popping.
        mTvTitle.setText("筛选");
        onBackPressed();
    }

    private void initDate() {
        mTvTitle.setText("筛选");
        mSubordinate.setVisibility(View.GONE);
        // After the activity is recreated, the fragment manager already holds the restored form,
        // and adding another would stack a duplicate.
        if (mFm.findFragmentByTag(TAG_FILTER) != null) {
            return;
        }
        FragmentTransaction transaction = mFm.beginTransaction();

        Fragment tenantFilterFragment = new StirLogFilterFragment();
        // The form is added without a back-stack entry, so it is the base that the results pop
        // back to.
        transaction.add(R.id.framelayout, tenantFilterFragment, TAG_FILTER);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(StirLogFilterEvent event) {
        mTvTitle.setText("下拨记录");
        FragmentTransaction transaction = mFm.beginTransaction();
        // The animations must be set before the hide and add, so that they apply to both
        // operations in this transaction.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // This relies on the TAG_FILTER form added in initDate being present.
        transaction.hide(mFm.findFragmentByTag(TAG_FILTER));
        // The four event fields are passed through unchanged to the results fragment.
        Fragment daybookDetailFragment = DevFilterLogFragment.newInstance(event.dlsName, event.phone, event.startDev, event.endDev);
        transaction.add(R.id.framelayout, daybookDetailFragment, TAG_LOG_FILTER);
        // Back pops the results and re-shows the hidden form with its entered values.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_manage_distribute;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
