/*
 * Shows a tab strip and pager of user lists for one distribution level, where each page is a
 * UserListFragment for one user status. initViews reads the arguments that newInstance stored and
 * builds two parallel lists: the child fragments and their tab titles. Level "0" gets four pages,
 * with an extra unverified page placed first, and any other level gets three. Both lists must keep
 * the same length and order, because the adapter takes its count and titles from one list and its
 * pages from the other. initTabLayout reads titles by index, so it has to run after mStringList is
 * filled.
 */
package com.ms.smart.fragment.deposit;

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

public class DistributionRyfFragment extends BaseFragment {

    /**
     * Filled by x.view().inject in onCreateView, so it is null until that call has run.
     */
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;

    @ViewInject(R.id.viewpager)
    private ViewPager mVp;

    private List<String> mStringList;

    private int mIndex;

    private View mContentView;

    /**
     * Holds the EXTRA_LEVELNAME argument, which newInstance fills from its amount parameter.
     */
    private String mAmount;
    private String mLevel;
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    public static final String EXTRA_LEVELNAME = "EXTRA_LEVELNAME";
    public static final String EXTRA_DIRECTFLAG = "EXTRA_DIRECTFLAG";
    public static final String EXTRA_USER_LOGO = "EXTRA_USER_LOGO";
    private String mDirectflag;
    private String mUserLogo;
    private List<BaseFragment> mFragmentList;

    /**
     * Stores all four strings in the arguments Bundle, so initViews can read them back after the
     * fragment is recreated. The amount value goes under the EXTRA_LEVELNAME key.
     */
    public static DistributionRyfFragment newInstance(String level, String amount, String directflag, String userLogo) {
        DistributionRyfFragment fragment = new DistributionRyfFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_LEVEL, level);
        bundle.putString(EXTRA_LEVELNAME, amount);
        bundle.putString(EXTRA_DIRECTFLAG, directflag);
        bundle.putString(EXTRA_USER_LOGO, userLogo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_distributionryf, container, false);
        // Injection has to come before initViews, which uses mTabLayout and mVp straight away.
        x.view().inject(this,mContentView);
        initViews();
        initData();
        return mContentView;
    }

    private void initData() {
    }

    private void initViews() {

        // Requires the arguments set by newInstance; if getArguments returns null, these calls
        // throw.
        mLevel = getArguments().getString(EXTRA_LEVEL);
        mAmount = getArguments().getString(EXTRA_LEVELNAME);
        mDirectflag = getArguments().getString(EXTRA_DIRECTFLAG);
        mUserLogo = getArguments().getString(EXTRA_USER_LOGO);


        mFragmentList = new ArrayList<>();
        // The fourth argument to UserListFragment.newInstance pairs with the title at the same
        // index in mStringList. For level "0" the values 1, 0, 2, 3 line up with the titles 未实名,
        // 已实名, 信用卡认证, 交易量达标.
        if("0".equals(mLevel)) {
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,1,mUserLogo));
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,0,mUserLogo));
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,2,mUserLogo));
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,3,mUserLogo));
        }else {
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,0,mUserLogo));
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,2,mUserLogo));
            mFragmentList.add(UserListFragment.newInstance(mLevel,mAmount,mDirectflag,3,mUserLogo));
        }


        // Titles must match mFragmentList position by position, and getCount uses this list's size
        // as the page count.
        mStringList = new ArrayList<>();
        if("0".equals(mLevel)) {
            mStringList.add("未实名");
            mStringList.add("已实名");
            mStringList.add("信用卡认证");
            mStringList.add("交易量达标");
        }else {
            mStringList.add("已实名");
            mStringList.add("信用卡认证");
            mStringList.add("交易量达标");
        }
        initTabLayout();
        // Uses the child fragment manager because the pages are nested inside this fragment and
        // not in the activity.
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(pagerAdapter);
        // A limit of size minus one keeps every page alive. With four pages the limit is 3, so
        // swiping never destroys a list.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and links tab clicks
        // and swipes in both directions.
        mTabLayout.setupWithViewPager(mVp);
    }



    private void initTabLayout() {
        // In fixed mode all tabs share the width, which fits the three or four short titles.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        if("0".equals(mLevel)) {

            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(3)));
        }else {

            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));
        }
    }

    /**
     * Returns the fragment instances built in initViews. It creates no new pages, so each position
     * always maps to the same child.
     */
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
            // Takes the count from the title list, which has the same length as fragmentList
            // because both are built under the same level check.
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
