/*
 * Hosts two notification lists as tabs of a ViewPager. The layout id comes from the arguments, and
 * the pages and tabs are built only when onLazyInitView calls initData, not in onCreateView. Each
 * time the fragment is shown again, onHiddenChanged resets the activity's title view.
 * MyPagerAdapter pairs the fragment list and the title list by index.
 */
package com.ms.smart.fragment.notify;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息中心
 */
public class NotifyCenterFragment extends BaseFragment {
    public static final String EXTRA_CONTENTVIEW_ID = "EXTRA_CONTENTVIEW_ID";
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    private List<String> mStringList;
    private List<BaseFragment> mFragmentList;

    public static NotifyCenterFragment newInstance(int contentViewId) {
        NotifyCenterFragment uFragment = new NotifyCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_CONTENTVIEW_ID, contentViewId);
        uFragment.setArguments(bundle);
        return uFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInt falls back to the notify center layout only when the key is missing; newInstance
        // always puts it.
        View rootView = inflater.inflate(getArguments().getInt(EXTRA_CONTENTVIEW_ID, R.layout.fragment_notify_center), container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
            tvTitle.setText("消息中心");
        }
    }

    private void initData() {
        //创建页面
        mFragmentList = new ArrayList<BaseFragment>();
        // Type 1 is the first page and type 0 the second; this order must match the titles below,
        // since the adapter indexes both lists by the same position.
        mFragmentList.add(NotifyListFragment.newInstance(1));
        mFragmentList.add(NotifyListFragment.newInstance(0));
        //创建标题
        mStringList = new ArrayList<String>();
        mStringList.add("用户消息");
        mStringList.add("系统消息");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));

        // The child fragment manager makes the two list pages nested fragments of this one.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(adapter);
        // With two pages the limit is 1, so both lists stay alive and switching tabs does not
        // reload the other page.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setupWithViewPager(mVp);
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> stringList;

        /**
         * The lists are kept by reference, so getCount and getItem rely on both holding the same
         * number of entries.
         */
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
            // The page count comes from the titles; a title without a matching fragment would fail
            // in getItem.
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
