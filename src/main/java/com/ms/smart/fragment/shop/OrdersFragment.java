/*
 * Order list screen that pairs a TabLayout with a ViewPager over five order lists: all orders,
 * awaiting payment, awaiting delivery, awaiting receipt and completed. initData builds the page
 * list and the title list in matching order, and MyPagerAdapter serves both by index. getInstance
 * stores an isMain flag, and initData reads it to show the status bar row. The title bar text is
 * reset each time the fragment is shown again.
 */
package com.ms.smart.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.fragment.shop.order.OrderAllFragment;
import com.ms.smart.fragment.shop.order.OrderWaitPayFragment;
import com.ms.smart.ryfzs.fragment.OrderSuccessFragment;
import com.ms.smart.ryfzs.fragment.OrderWaitDeliverFragment;
import com.ms.smart.ryfzs.fragment.OrderWaitSignFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrdersFragment extends BaseFragment {

    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;
    @ViewInject(R.id.rl_status_bar)
    private RelativeLayout rl_status_bar;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    /**
     * When isMain is true, initData makes the status bar row visible; otherwise it keeps its
     * layout visibility.
     */
    public static OrdersFragment getInstance(boolean isMain) {
        Bundle args = new Bundle();
        args.putBoolean("isMain", isMain);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            tv_title.setText("我的订单");
        }
    }

    private void initData() {
        // The position of each page in this list must match the position of its title in
        // mStringList, since the adapter reads both by the same index.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new OrderAllFragment());
        // 待付款、待发货、待签收、成功
        mFragmentList.add(new OrderWaitPayFragment());
        mFragmentList.add(new OrderWaitDeliverFragment());
        mFragmentList.add(new OrderWaitSignFragment());
        mFragmentList.add(new OrderSuccessFragment());

        mStringList = new ArrayList<>();
        mStringList.add("全部");
        mStringList.add("待付款");
        mStringList.add("待发货");
        mStringList.add("待收货");
        mStringList.add("完成");

        // MODE_FIXED spreads the five tabs across the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(3)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(4)));

        // Child fragment manager is used because the pages are nested inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(adapter);
        // With five pages the limit is 4, so every page stays alive after its first load and
        // switching tabs does not rebuild it.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        // Links the tabs to the pager so selecting one moves the other; the tab titles then come
        // from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mVp);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments or a false flag leave the status bar row as the layout defines it.
            if (bundle.getBoolean("isMain")) {
                rl_status_bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Serves pages and titles from the two lists by position; both lists are shared with the
     * fragment, not copied.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;
        private List<String> stringList;

        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> list, List<String> stringList) {
            super(fm);
            this.fragmentList = list;
            this.stringList = stringList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the title list, so the page list must have at least as
            // many entries or getItem fails.
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
