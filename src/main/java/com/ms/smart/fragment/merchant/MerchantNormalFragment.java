/*
 * Shows a fixed set of five member-list tabs. Each page is a MemberListNormalFragment with first
 * argument "0" and its own second argument, paired by index with a title list. A ViewPager holds
 * the pages and a TabLayout shows their titles.
 */
package com.ms.smart.fragment.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class MerchantNormalFragment extends BaseFragment {
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;

    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_normal, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        // The order of these entries must match mStringList: index 0 "" goes with "全部", index 1
        // "0" with "已认证", and so on through "6" with "未通过".
        mFragmentList.add(MemberListNormalFragment.newInstance("0", ""));
        mFragmentList.add(MemberListNormalFragment.newInstance("0", "0"));
        mFragmentList.add(MemberListNormalFragment.newInstance("0", "3"));
        mFragmentList.add(MemberListNormalFragment.newInstance("0", "5"));
        mFragmentList.add(MemberListNormalFragment.newInstance("0", "6"));
        mStringList = new ArrayList<>();
        mStringList.add("全部");
        mStringList.add("已认证");
        mStringList.add("审核中");
        mStringList.add("未完善");
        mStringList.add("未通过");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // These tabs are replaced when setupWithViewPager runs below, which rebuilds the tabs from
        // the adapter's page titles.
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(4)));

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(),
                mFragmentList, mStringList);
        mVp.setAdapter(pagerAdapter);
        // A limit of size−1 (here 4) keeps every other page alive, so all five lists stay loaded
        // while switching tabs.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        mTabLayout.setupWithViewPager(mVp);
    }

    /**
     * Wraps the two parallel lists. getCount uses the title list, so both lists need the same
     * length or getItem will fail on a missing index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> stringList;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList,
                              List<String> stringList) {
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
