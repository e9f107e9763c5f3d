/*
 * Shows a three-tab pager of ConsultingListFragment pages, each created with a status argument:
 * "0", "1" or empty for all, titled in-progress, done and all. xUtils injects the tab layout and
 * pager from the inflated layout and binds the ll_shop_1 click, which posts FoundOrderEvent on
 * EventBus. isGetData makes an entering animation rebuild the tabs once, and pausing or exiting
 * resets it.
 */
package com.ms.smart.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.shop.FoundOrderEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConsultingFragment extends BaseFragment {

    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;

    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";

    private View mContentView;
    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;

    /**
     * Set when an enter animation has rebuilt the pages; cleared by a non-entering animation and
     * by onPause, so the next visit rebuilds again.
     */
    private boolean isGetData = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_consulting, container, false);
        // Injection must come before initViews, because initViews uses mTabLayout and mVp.
        x.view().inject(this, mContentView);

        initViews();
        initData();

        return mContentView;
    }

    private void initViews() {

        mFragmentList = new ArrayList<>();
        // The list order must match mStringList, because the adapter pairs each position's page
        // with that position's title.
        mFragmentList.add(ConsultingListFragment.newInstance("0"));//进行中
        mFragmentList.add(ConsultingListFragment.newInstance("1"));//已完成
        mFragmentList.add(ConsultingListFragment.newInstance(""));//全部
        mStringList = new ArrayList<>();
        mStringList.add("进行中");
        mStringList.add("已完成");
        mStringList.add("全部");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these tabs and rebuilds them from getPageTitle, so the
        // adapter titles are what shows.
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(myPagerAdapter);
        // A limit of size minus one, which is 2 here, keeps every page alive while the user
        // switches tabs.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setupWithViewPager(mVp);
    }

    private void initData() {

    }

    @Event(R.id.ll_shop_1)
    private void clickBack(View view) {
        EventBus.getDefault().post(new FoundOrderEvent());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On the first entering animation after creation, isGetData is false, so the pages are
        // rebuilt even though onCreateView has just built them.
        if (enter && !isGetData) {
            isGetData = true;//控制数据只请求一次
            initViews();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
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
            // The count comes from the titles, so the titles must never outnumber the fragments,
            // or getItem would index past the end.
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
