/*
 * Shows an income summary screen. When the view is created it injects the views, builds an income
 * presenter, asks it for figures and starts a looping wave animation. When the presenter calls
 * setData with a string map, the amounts are formatted into labels and a one-page ViewPager
 * holding the fee records list is bound to the tab bar. A month picker, built on first use from
 * the last six calendar months, posts the chosen month as a MonthSearchEvent, and RefreshSumEvent
 * messages update the date and sum labels on the main thread. The wave animator is cancelled when
 * the view is destroyed.
 */
package com.ms.smart.fragment.bill;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.RefreshSumEvent;
import com.ms.smart.fragment.fee.FeeRecordsFragment;
import com.ms.smart.presenter.impl.InComePresenterImpl;
import com.ms.smart.presenter.inter.IIncomePresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.view.ChuckWaveView;
import com.ms.smart.viewInterface.IIncomeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BillFragment extends ProgressFragment implements IIncomeView {
    private static final String BILL_DATAS = "BILL_DATAS";
    private static final String EXTRA_HISTORY = "EXTRA_HISTORY";
    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;
    private String mDatas;
    @ViewInject(R.id.tv_dayincome_history)
    private TextView mTvHistory;
    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;
    @ViewInject(R.id.viewpager)
    private ViewPager mVp;
    @ViewInject(R.id.tv_daybill)
    private TextView mTvDayBill;
    @ViewInject(R.id.tv_dayIncome)
    private TextView mTvDayIncome;
    @ViewInject(R.id.tv_daybill_referee)
    private TextView mTvDayBillReferee;
    @ViewInject(R.id.tv_day_referee)
    private TextView mTvReferee;
    @ViewInject(R.id.tv_mothbill)
    private TextView mTvMothBill;
    @ViewInject(R.id.tv_yesterday_bill)
    private TextView mTvYesterday;
    @ViewInject(R.id.tv_date)
    private TextView mTvDate;
    @ViewInject(R.id.tv_sum)
    private TextView mTvSum;
    @ViewInject(R.id.bill_wave_v)
    private ChuckWaveView mWaveView;
    private IIncomePresenter mPresenter;
    private AnimatorSet mAnimatorSet;

    private String extra_history;

    /**
     * Stores both strings in the arguments bundle, where initData reads them back with no null
     * check on getArguments(), so the fragment must be created through this factory.
     */
    public static BillFragment newInstance(String datas,String extra) {
        BillFragment fragment = new BillFragment();
        Bundle args = new Bundle();
        args.putString(BILL_DATAS, datas);
        args.putString(EXTRA_HISTORY, extra);
        fragment.setArguments(args);
        return fragment;
    }

    private OptionsPickerView mPickerView;
    /**
     * Parallel picker lists: index i of options2Items holds the month numbers (1 to 12) for the
     * year string at index i of options1Items, and both are filled once by initPickerView.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options3Items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first, and the presenter must exist before initData, because
        // initData uses mTabLayout and calls mPresenter.getIncome(), and loadWaveData animates the
        // injected mWaveView.
        View view = inflater.inflate(R.layout.fragment_bill, container, false);
        x.view().inject(this, view);
        mPresenter = new InComePresenterImpl(this);
        initData();
        loadWaveData();
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The title label lives in the host activity's layout, so it is looked up and reset every
        // time this fragment becomes visible.
        TextView title= (TextView) mActivity.findViewById(R.id.tv_title);
        title.setText("收益明细");
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    private String totalsplitfee;

    @Override
    public void setData(Map<String, String> map) {
        String yestdaysplitfee = map.get("YESTDAYSPLITFEE");
        String todaysplitfee = map.get("TODAYSPLITFEE");
        String splitfeeamount = map.get("SPLITFEEAMOUNT");
        totalsplitfee = map.get("TOTALSPLITFEE");
        String todaytxnamt = map.get("TODAYTXNAMT");
        String directrecommend = map.get("DIRECTRECOMMEND");
        String indirectrecommend = map.get("INDIRECTRECOMMEND");
        String monthtransaction = map.get("MONTHTRANSACTION");
        // Each amount goes through input2Fen, is divided by 100, and is then formatted by
        // fen2Display, with a yuan sign added for the transaction totals.
        mTvDayBill.setText("¥" + ZftUtils.fen2Display(ZftUtils.input2Fen(todaytxnamt) / 100));
        mTvDayIncome.setText(ZftUtils.fen2Display(ZftUtils.input2Fen(todaysplitfee) / 100));
        // The recommend counts are shown as raw strings, so a missing key appears as the text null
        // followed by the unit, through Java string concatenation.
        mTvDayBillReferee.setText(directrecommend + "人");
        mTvReferee.setText(indirectrecommend + "人");
        mTvMothBill.setText("¥" + ZftUtils.fen2Display(ZftUtils.input2Fen(monthtransaction) / 100));
        mTvYesterday.setText(ZftUtils.fen2Display(ZftUtils.input2Fen(yestdaysplitfee) / 100));
        Log.d("ProgressFragment", "clickBill:222222222222 totalsplitfee = " + extra_history + "  totalsplitfee=" + totalsplitfee);

        if (totalsplitfee != null) {
            // Long.parseLong throws NumberFormatException if TOTALSPLITFEE is not a whole number.
            // Unlike the fields above, this value is not divided by 100 first.
            mTvHistory.setText(ZftUtils.fen2Display(Long.parseLong(totalsplitfee)));
        }

        // A new adapter is built on each setData call, using the child fragment manager because
        // the pages are nested inside this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);

        // With the single page, the offscreen limit below works out to 0, which ViewPager raises
        // to its minimum of 1.
        mVp.setAdapter(adapter);
        // 缓存全部页面
        mVp.setOffscreenPageLimit(mFragmentList.size() - 1);
        // setupWithViewPager removes the tab added in initData and rebuilds the tabs from the
        // adapter's page titles.
        mTabLayout.setupWithViewPager(mVp);
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void onDestroyView() {
        // The wave animation repeats forever, so it is cancelled here so it does not keep driving
        // mWaveView after the view is gone.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        super.onDestroyView();
    }

    @Event(R.id.tv_search)
    private void clickSearch(View view) {
        // The picker is built on the first tap and then reused, so its month list reflects the
        // date of that first tap.
        if (mPickerView == null) {
            initPickerView();
        }
        mPickerView.show();
    }

    private void initPickerView() {
        Calendar calendar = Calendar.getInstance();
        // Walks back six months from the current one, and Calendar.MONTH is zero-based, hence the
        // +1 below. For example, February of year Y gives options1Items [Y, Y-1] and options2Items
        // [[2, 1], [12, 11, 10, 9]].
        for (int i = 0; i < 6; i++) {
            int yue = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // A year is added only when first seen, and because the months move backward the
            // newest list always belongs to the year being visited, which is why the next line
            // appends to the last list.
            if (!options1Items.contains("" + year)) {
                options1Items.add(year + "");
                ArrayList<String> y2 = new ArrayList<>();
                options2Items.add(y2);
            }
            options2Items.get(options2Items.size() - 1).add("" + (yue + 1));
            calendar.add(Calendar.MONTH, -1);
        }

        mPickerView = new OptionsPickerView<String>(mActivity);
        mPickerView.setPicker(options1Items, options2Items, true);
        mPickerView.setTitle("");
        mPickerView.setCyclic(false);
        mPickerView.setCancelable(true);
        mPickerView.setSelectOptions(0);
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String y = options1Items.get(options1);
                String m = options2Items.get(options1).get(option2);
                // Single-digit months get a leading zero, so a pick of year Y and month 3 posts Y
                // followed by 03.
                String str = (m.length() == 1) ? "0" + m : m;
                // The selection is not handled here but broadcast on the default EventBus.
                EventBus.getDefault().post(new MonthSearchEvent(y + str));
            }
        });

    }

    private void initData() {
        mDatas = getArguments().getString(BILL_DATAS);
        extra_history = getArguments().getString(EXTRA_HISTORY);
        mPresenter.getIncome();
        mFragmentList = new ArrayList<>();
        // getItem indexes mFragmentList while getCount and getPageTitle use mStringList, so the
        // two lists must stay the same length.
        mFragmentList.add(new FeeRecordsFragment());
        mStringList = new ArrayList<>();
        mStringList.add("推广奖金/分润");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
    }

    /**
     * Runs on the main thread because it writes straight into TextViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshSumEvent event) {
        mTvDate.setText(event.dateStr);
        mTvSum.setText(event.sumStr);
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

    private void loadWaveData() {
        List<Animator> animatorList = new ArrayList<Animator>();
        // ObjectAnimator drives the view's waveShiftRatio property from 0 to 1 every 2000 ms,
        // repeating indefinitely with a linear interpolator so the wave scrolls at a constant
        // speed.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        mWaveView.invalidate();
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animatorList);
        mAnimatorSet.start();
    }
}
