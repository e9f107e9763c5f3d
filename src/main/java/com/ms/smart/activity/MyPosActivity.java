/*
 * Shows the user's POS device page: on creation DataContext decides between an empty page and a
 * detail page, and EventBus events later swap the container to a device list or back to the detail
 * page. Each swap uses replace without a back stack entry, so the container holds one of these
 * fragments at a time. The buy button opens ShopActivity.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.pos.DevBindSuccessEvent;
import com.ms.smart.event.pos.ToDevListEvent;
import com.ms.smart.fragment.DeviceListFragment;
import com.ms.smart.fragment.mypos.PosEmptyFragment;
import com.ms.smart.fragment.mypos.PosFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的pos机
 */
public class MyPosActivity extends BaseActivity {

    @ViewInject(R.id.tv_buy)
    private TextView mTvBuy;

    private FragmentManager mFm;

    public static final String TAG_EMPTY = "TAG_EMPTY";
    public static final String TAG_DETAIL = "TAG_DETAIL";
    public static final String TAG_DEV_LIST = "TAG_DEV_LIST";


    @Override
    protected int getLayout() {
        return R.layout.activity_mypos;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Event(R.id.tv_buy)
    private void clickBuy(View view) {
        startActivity(new Intent(this, ShopActivity.class));
    }

    private void init() {

        // 判断是否已绑定pos，显示不同的页面
        if (!DataContext.getInstance().isDevBound()) {
            FragmentTransaction transaction = mFm.beginTransaction();
            transaction.replace(R.id.framelayout, new PosEmptyFragment(), TAG_EMPTY);
            transaction.commit();
        } else {
            initDetail();
        }
    }

    private void initDetail() {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout, new PosFragment(), TAG_DETAIL);
        // commitAllowingStateLoss allows the commit after state has been saved, where commit()
        // throws; initDetail also runs from DevBindSuccessEvent, which can arrive while the
        // activity is in the background.
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onMessageEvent(ToDevListEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // replace without addToBackStack means back does not return from the device list to the
        // previous page.
        transaction.replace(R.id.framelayout, DeviceListFragment.newInstance(1001), TAG_DEV_LIST);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(DevBindSuccessEvent event) {
        initDetail();
    }

}
