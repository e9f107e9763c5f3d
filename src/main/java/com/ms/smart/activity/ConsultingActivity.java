/*
 * Shows a base list fragment and pushes either an order list or a submit-success screen over it
 * when the matching events arrive, keeping the title bar in step. onCreate registers a back-stack
 * listener and then places ConsultingFragment in the container under TAG_BILL. Each event handler
 * sets the title, hides that tagged fragment and adds a new fragment with a back-stack entry. When
 * back pops the entry, the listener picks the title from whichever fragment is now on top.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.shop.FoundOrderEvent;
import com.ms.smart.event.shop.FoundSuccessEvent;
import com.ms.smart.fragment.tab.ConsultingFragment;
import com.ms.smart.fragment.tab.FoundFragment;
import com.ms.smart.fragment.tab.FoundSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConsultingActivity extends BaseActivity {
    public static final String TAG_BILL = "TAG_BILL";
    private FragmentManager mFm;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // Registered before the first fragment is placed; it runs after every push and pop, so the
        // title always matches the visible fragment.
        mFm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                restoreTitle();
            }
        });
        initBill();
    }

    private void restoreTitle() {
        // findFragmentById gives the fragment most recently added to the container, so after a pop
        // it is ConsultingFragment again and the default title is restored.
        Fragment top = mFm.findFragmentById(R.id.framelayout);
        if (top instanceof FoundSuccessFragment) {
            mTvTitle.setText("工单提交");
        } else if (top instanceof FoundFragment) {
            mTvTitle.setText("订单列表");
        } else {
            mTvTitle.setText("未到账工单");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    private void initBill() {
        mTvTitle.setText("未到账工单");
        FragmentTransaction ft = mFm.beginTransaction();
        // replace clears anything already in the container, and the tag lets both event handlers
        // find this fragment to hide.
        ft.replace(R.id.framelayout,new ConsultingFragment(),TAG_BILL);
        ft.commit();
    }

    @Event(R.id.ly_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(FoundOrderEvent event){
        mTvTitle.setText("订单列表");
        FragmentTransaction ft = mFm.beginTransaction();
        FoundFragment foundFragment = new FoundFragment();
        ft.hide(mFm.findFragmentByTag(TAG_BILL));
        ft.add(R.id.framelayout, foundFragment);
        // With a null name, each back press pops only the latest entry.
        ft.addToBackStack(null);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(FoundSuccessEvent event) {
        mTvTitle.setText("工单提交");
        FragmentTransaction ft = mFm.beginTransaction();
        FoundSuccessFragment foundSuccessFragment = new FoundSuccessFragment();
        ft.hide(mFm.findFragmentByTag(TAG_BILL));
        ft.add(R.id.framelayout, foundSuccessFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
}
