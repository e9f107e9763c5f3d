/*
 * Hosts the merchant list as two tabs, certified and uncertified, each a MyTenantListFragment
 * created with status "true" or "false", and shows three merchant counts above them. initData
 * builds the pager once the views are injected, and the list pages call changeMs with the totals
 * from their responses. The fragment also subscribes to MyTenantFilterEvent but only logs the
 * phone; each list page subscribes to the same event and refetches its own rows.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.ryfzs.event.MyTenantFilterEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyTenantFragment extends BaseFragment {
    private static final String TAG = "MyTenantFragment";

    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;

    @ViewInject(R.id.tv_mercsum)
    private TextView mTvMercsum;
    @ViewInject(R.id.tv_certified)
    private TextView mTvCertified;
    @ViewInject(R.id.tv_uncertified)
    private TextView mTvUncertified;

    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;

    public MyTenantFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tenant, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    @Override
    protected boolean isUseEventBus() {//是否注册成事件总线
        return true;
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        // The status string is forwarded with every request the page makes, so position 0 lists
        // certified and position 1 uncertified merchants.
        mFragmentList.add(MyTenantListFragment.newInstance("true"));
        mFragmentList.add(MyTenantListFragment.newInstance("false"));
        mStringList = new ArrayList<>();
        //添加页面标题
        mStringList.add("已认证");
        mStringList.add("未认证");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        // Child fragment manager scopes both pages to this fragment; with two pages the offscreen
        // limit below is 1, keeping both pages, and their filter subscribers, loaded.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        //将Fragment关联到ViewPager
        mVp.setAdapter(myPagerAdapter);
        //加载多少页
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        //将ViewPager关联到TabLayout
        mTabLayout.setupWithViewPager(mVp);
    }

    /**
     * 改变商户数量
     *
     * @param mercSum
     * @param certified
     * @param uncertified
     */
    public void changeMs(String mercSum, String certified, String uncertified) {
        // Values are shown exactly as received, null included; both pages call this after each
        // first-page response, so whichever answers last sets the counts.
        mTvMercsum.setText(mercSum);
        mTvCertified.setText(certified);
        mTvUncertified.setText(uncertified);
    }
    /**
     * EventBus 事件处理
     *
     * @param event 过滤事件
     */
    @Subscribe
    public void onMessageEvent(MyTenantFilterEvent event) {
        // Only logs the phone; the list pages act on this event.
        Log.d(TAG, "onMessageEvent: aaa    " + event.mPhone);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> stringList;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> stringList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.stringList = stringList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
