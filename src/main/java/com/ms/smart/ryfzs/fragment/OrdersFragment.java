/*
 * Runs the order screen: a search box, a filter button and three tabbed child pages, 待发货, 待收货 and
 * 已完成, shown in a ViewPager. onCreateView injects the views and wires the search listeners. The
 * tabs and the search box styling are built the first time the fragment becomes visible, and a
 * null mFragmentList marks that this has not happened yet. A submitted query is sorted into a
 * mobile number or an order number and posted on EventBus as an OrderFilterRyfzsEvent, and closing
 * the search posts one with both fields empty. An OK result from the filter screen clears the
 * search text without submitting it.
 */
package com.ms.smart.ryfzs.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.ryfzs.FilterRyfzsActivity;
import com.ms.smart.ryfzs.event.OrderFilterRyfzsEvent;
import com.ms.smart.util.easyimage.RegexUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单
 */
public class OrdersFragment extends BaseFragment {
    /**
     * Request code for the filter activity; onActivityResult matches on it before clearing the
     * query.
     */
    private static final int REQ_FILTER = 100;
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    @ViewInject(R.id.searchview)
    private SearchView mSearchView;


    /**
     * Filled together with mStringList in initViews; while it is null, setUserVisibleHint knows
     * the tabs are not built yet.
     */
    private List<Fragment> mFragmentList;
    /**
     * Tab titles, aligned by index with mFragmentList; the adapter takes its page count from this
     * list.
     */
    private List<String> mStringList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_ryfzs, container, false);
        // xUtils injection fills the @ViewInject fields and binds @Event methods such as
        // clickFilter; it must run before initListenner uses mSearchView.
        x.view().inject(this, view);
        initListenner();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, so the null check below limits building to the first
        // visible call.
        if (getUserVisibleHint()) {
            if (mFragmentList == null) {
                initViews();
                initCursor();
            }
        }
    }

    /**
     * Restyles the platform SearchView by finding its internal views through framework ids and
     * private fields through reflection; each step checks for a missing view or catches the
     * exception, and then leaves the default look.
     */
    private void initCursor() {
        //搜索框的文本和光标颜色
        int searchEditId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        //取得搜索框view
        View mSearchEdit = mSearchView.findViewById(searchEditId);
        if (mSearchEdit != null) {
            //将内部的文本颜色和提示信息文本颜色改变
            int searchSrcTextViewId = mSearchEdit.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView mSearchSrcTextView = (TextView) mSearchEdit.findViewById(searchSrcTextViewId);
            if (mSearchSrcTextView != null) {
                mSearchSrcTextView.setTextColor(Color.WHITE);
                mSearchSrcTextView.setHintTextColor(Color.WHITE);
            }

            //更改光标颜色
            try {
                // Reflection on TextView's private cursor resource field; a failure here is
                // swallowed silently, while the background step below prints the stack trace.
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(mSearchSrcTextView, R.drawable.color_cursor_shape);//重新设置光标
            } catch (Exception e) {
            }
        }

        //更改搜索框背景
        if (mSearchView != null) {
            try {
                // Reads SearchView's private search plate view; its background is first set to
                // white and then replaced by the drawable resource.
                Field mSearchEditFrame = mSearchView.getClass().getDeclaredField("mSearchPlate");
                mSearchEditFrame.setAccessible(true);
                View mView = (View) mSearchEditFrame.get(mSearchView);
                mView.setBackgroundColor(Color.WHITE);
                mView.setBackgroundResource(R.drawable.semi_round_backgroud);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //更改文本颜色
        if (mSearchView == null) {
            return;
        }
        // Looks up search_src_text a second time after the white colours set above, so the final
        // text is black at size 15 sp with a gray hint.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = mSearchView.findViewById(id);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        textView.setHintTextColor(Color.GRAY);
    }

    private void initListenner() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimming keeps surrounding spaces out of the mobile number check and out of the
                // posted value.
                String trim = query.trim();
                //判断输入的是订单号还是车主手机号 筛选结果 过滤器
                if (RegexUtils.isMobileSimple(trim)) {
                    // A mobile number goes in the last argument with an empty third; any other
                    // text goes in the third argument and leaves the last one empty.
                    EventBus.getDefault().post(new OrderFilterRyfzsEvent(null, null, "", trim));
                } else {
                    EventBus.getDefault().post(new OrderFilterRyfzsEvent(null, null, trim, ""));
                }
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Both search fields are empty, so subscribers receive a reset when the box
                // closes.
                EventBus.getDefault().post(new OrderFilterRyfzsEvent(null, null, "", ""));
                return false;
            }
        });
    }

    @Event(R.id.iv_filter)
    private void clickFilter(View view) {
        //过滤条件
        Intent intent = new Intent(getActivity(), FilterRyfzsActivity.class);
        // The result comes back through onActivityResult with REQ_FILTER.
        startActivityForResult(intent, REQ_FILTER);
    }

    private void initViews() {
        //准备数据
        mFragmentList = new ArrayList<>();
        // The page order must match the titles added below, because the adapter pairs pages and
        // titles by index.
        mFragmentList.add(new OrderWaitDeliverFragment());//待发货
        mFragmentList.add(new OrderWaitSignFragment());//待收货
        mFragmentList.add(new OrderSuccessFragment());//已完成

        mStringList = new ArrayList<>();
        mStringList.add("待发货");
        mStringList.add("待收货");
        mStringList.add("已完成");

        //准备适配器
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles.
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));// 添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(2)));

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        OrdersAdapter adapter = new OrdersAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(adapter);
        // With three pages the limit is 2, so every page stays alive when the user switches tabs.
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);

        mTabLayout.setupWithViewPager(mVp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_FILTER && resultCode == Activity.RESULT_OK) {
            // submit is false, so clearing the text does not trigger onQueryTextSubmit.
            mSearchView.setQuery("", false);
        }
    }

    //订单 拆分成三个Fragment
    private class OrdersAdapter extends FragmentPagerAdapter {
        /**
         * The same list instances the fragment holds, passed by reference.
         */
        private List<Fragment> fragmentList;
        private List<String> stringList;

        public OrdersAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> stringList) {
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
            // The count comes from the titles list; both lists hold three entries.
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }

}
