/*
 * Runs a device-picking flow in one container. A DlsSelectDevFragment tagged TAG_SELECT_DEV is the
 * base page, the filter button stacks a DevFilterFragment over it, and a ToDevDetailEvent stacks a
 * detail page. The title and the filter button's visibility are set by hand at each step, since
 * back-stack pops do not restore them. A DevFilterSucceed event closes the activity, and a
 * StirDlsSelectEvent swaps in a fresh base list.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.StirDlsSelectEvent;
import com.ms.smart.fragment.dls.DlsSelectDevFragment;
import com.ms.smart.ryfzs.event.DevFilterSucceed;
import com.ms.smart.ryfzs.event.ToDevDetailEvent;
import com.ms.smart.ryfzs.fragment.DevFilterFragment;
import com.ms.smart.ryfzs.fragment.DlsDevDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DlsDevStirActivity extends BaseActivity {
    public static final String TAG_FILTER = "TAG_FILTER";
    public static final String TAG_SELECT_DEV = "TAG_SELECT_DEV";

    private FragmentManager mFm;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @ViewInject(R.id.tv_add_subordinate)
    private TextView mFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }
    @Event(R.id.img_back)
    private void click(View view) {
        // Restores the base page's title and shows the filter button before popping: for example,
        // from the filter page this brings back the list with its button.
        mTvTitle.setText("选择机具");
        mFilter.setVisibility(View.VISIBLE);
        onBackPressed();
    }
    @Event(R.id.tv_add_subordinate)
    private void onClick(View view) {
        mTvTitle.setText("筛选");
        // Hidden while the filter page is on top; the back arrow shows it again.
        mFilter.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_SELECT_DEV));
        transaction.add(R.id.framelayout, new DevFilterFragment(), TAG_FILTER);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(DevFilterSucceed event) {
        finish();
    }
    @Subscribe
    public void onMessageEvent(ToDevDetailEvent event) {
        mTvTitle.setText("机具详情");
        mFilter.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_SELECT_DEV));
        // The detail page is added under TAG_FILTER too, so findFragmentByTag(TAG_FILTER) may
        // return either this or a filter page.
        transaction.add(R.id.framelayout, DlsDevDetailFragment.newInstance(event.devMap), TAG_FILTER);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void initDate() {
        mTvTitle.setText("选择机具");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout, new DlsSelectDevFragment(), TAG_SELECT_DEV);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_dev;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(StirDlsSelectEvent event) {
        mTvTitle.setText("选择机具");
        FragmentTransaction transaction = mFm.beginTransaction();
        // replace without addToBackStack swaps the base list for a new one, leaving earlier
        // back-stack entries in place; the filter button's visibility is left as it was.
        transaction.replace(R.id.framelayout, new DlsSelectDevFragment(), TAG_SELECT_DEV);
        transaction.commit();
    }
}
