/*
 * Shows a profit-share summary: a date label, amounts and counts in seven TextViews, and two
 * tabbed pages, FeeRecordsFragment and CashRecordsFragment, held in a ViewPager under a TabLayout.
 * onCreateView injects the views, then initData stamps today's date once and builds the tabs.
 * changeMs is the public entry that refills the totals and the date label from summary strings.
 * The fragment list and the title list are built in parallel, so index i of one must match index i
 * of the other. onSupportVisible retitles the hosting activity each time this fragment becomes
 * visible.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ms.smart.util.ZftUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的分润
 */
public class MyLipFragment extends BaseFragment {
    private static final String TAG = "MyLipFragment";
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    @ViewInject(R.id.day_search_date)
    private TextView mDayDate;
    /**
     * 获取到的系统时间
     */
    private String mDateStr;
    /**
     * Pages and their tab titles, kept in the same order; MyPagerAdapter counts pages by the title
     * list but fetches them from the fragment list.
     */
    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;

    public MyLipFragment() {
    }



    /**
     * Summary views filled by changeMs: amounts go through ZftUtils.fen2Display, while the two
     * counts are shown as given.
     */
    @ViewInject(R.id.tv_profittotal)
    public TextView mTvProfittotal;
    @ViewInject(R.id.tv_trandprofit)
    public TextView mTvTrandprofit;
    @ViewInject(R.id.tv_activeprofit)
    public TextView mTvActiveprofit;
    @ViewInject(R.id.tv_trandnum)
    public TextView mTvTrandnum;
    @ViewInject(R.id.tv_trandamounttotal)
    public TextView mTvTrandamounttotal;
    @ViewInject(R.id.tv_activenum)
    public TextView mTvActivenum;
    @ViewInject(R.id.tv_fraction_pen)
    public TextView mTvFraction;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_lip, container, false);
        x.view().inject(this, view);
        initData();
        return view;

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Assumes the hosting activity's layout has a tv_title view; otherwise findViewById
        // returns null and setText throws.
        TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
        tvTitle.setText("我的分润");
    }


    private void initData() {
        //获取当前时间
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatted once when the view is created; changeMs reuses this string whenever the range
        // is cleared, so it does not move forward while the fragment stays open.
        mDateStr = sdf.format(date);

        mDayDate.setText("截至  " + mDateStr);

        mFragmentList = new ArrayList<>();
        //添加页面
        mFragmentList.add(new FeeRecordsFragment());
        mFragmentList.add(new CashRecordsFragment());
        mStringList = new ArrayList<>();
        //添加页面标题
        mStringList.add("交易分润");
        mStringList.add("激活返现分润");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)));
        // The child fragment manager ties both pages to this fragment's lifecycle; with two pages
        // the offscreen limit set below is 1, so both pages stay alive while either is shown.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        //将Fragment关联到ViewPager
        mVp.setAdapter(myPagerAdapter);
        //加载多少页
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        //将ViewPager关联到TabLayout
        mTabLayout.setupWithViewPager(mVp);
    }

    /**
     * 更新分润汇总数据及查询日期
     */
    public void changeMs(String profittotal, String trandprofit, String activeprofit,
                         String trandnum, String trandamounttotal, String activenum, String startDate, String endDate, String withdrawno) {
        // Each amount string is parsed as a long, with null or empty read as 0 before formatting;
        // a non-numeric string makes Long.parseLong throw NumberFormatException, which nothing
        // here catches. The withdrawno value fills mTvFraction.
        mTvProfittotal.setText(ZftUtils.fen2Display(TextUtils.isEmpty(profittotal) ? 0 : Long.parseLong(profittotal)));
        mTvTrandprofit.setText(ZftUtils.fen2Display(TextUtils.isEmpty(trandprofit) ? 0 : Long.parseLong(trandprofit)));
        mTvActiveprofit.setText(ZftUtils.fen2Display(TextUtils.isEmpty(activeprofit) ? 0 : Long.parseLong(activeprofit)));
        mTvTrandnum.setText(trandnum);
        mTvTrandamounttotal.setText(ZftUtils.fen2Display(TextUtils.isEmpty(trandamounttotal) ? 0 : Long.parseLong(trandamounttotal)));
        mTvActivenum.setText(activenum);
        mTvFraction.setText(ZftUtils.fen2Display(TextUtils.isEmpty(withdrawno) ? 0 : Long.parseLong(withdrawno)));

        // With neither bound given, the label goes back to the creation-time date on the
        // icon_bg_data2 background; any bound switches it to the range form on icon_bg_data1.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {
            mDayDate.setText("截至  " + mDateStr);
            mDayDate.setBackgroundResource(R.drawable.icon_bg_data2);
        } else {
            // Each bound given is reparsed by ZftUtils.str2Date and rewritten as yyyy-MM-dd; on
            // ParseException its original text is kept. In the label an empty bound leaves its
            // side blank and a null one prints as "null", so an end date alone gives a label that
            // starts with " 至 ".
            if (!TextUtils.isEmpty(startDate)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    startDate = sdf.format(ZftUtils.str2Date(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(endDate)) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    endDate = sdf.format(ZftUtils.str2Date(endDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            mDayDate.setText(startDate + " 至 " + endDate);
            mDayDate.setBackgroundResource(R.drawable.icon_bg_data1);
        }
    }

    /**
     * Positions index both lists directly; getCount uses the title list, so the two lists must
     * have the same length.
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
            return stringList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }
    }
}
