/*
 * Shows membership levels as a swipeable row of card images above two tabs, an exclusive rate tab
 * and a member benefits tab, and lets the user start an upgrade. The presenter created in
 * onCreateView fetches the level list and calls back refreshViewByData, which fills the card pager
 * and only then runs initDate to build the tabs and click handling, so mDatas must be set before
 * any page or click handler runs. Selecting a card updates the upgrade button and posts
 * MemberBeneEvent and ExclusiveRateEvent built from that level's fields. Tapping the button
 * computes a cumulative fee and shows an UpgradeView, whose pay callback posts a
 * ToUpgradeCommitEvent. mPosition is the state shared between the page listener and the button
 * handler.
 */
package com.ms.smart.fragment.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.shop.ExclusiveRateEvent;
import com.ms.smart.event.shop.MemberBeneEvent;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.presenter.impl.UpgradeYsfPresenterImpl;
import com.ms.smart.presenter.inter.IUpgradePresenter;
import com.ms.smart.util.MtaUtils;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.UpgradeView;
import com.ms.smart.view.DisallowParentTouchViewPager;
import com.ms.smart.view.UserLevelsYsfView.CardFragmentPagerAdapter;
import com.ms.smart.view.UserLevelsYsfView.CardItem;
import com.ms.smart.view.UserLevelsYsfView.CardPagerAdapter;
import com.ms.smart.view.UserLevelsYsfView.ShadowTransformer;
import com.ms.smart.viewInterface.IUpgradeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Besides the presenter view callbacks, it serves as its own click handler for swapping the card
 * adapter, its own checked-change handler for card scaling, and the share and pay listener of the
 * UpgradeView.
 */
public class UserLevelsYsfFragment extends ProgressFragment implements IUpgradeView, View.OnClickListener, CompoundButton.OnCheckedChangeListener,UpgradeView.OnShareListenner,UpgradeView.OnPayListenner{

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;

    private View mContentView;

    private Button mButton;

    /**
     * False means mViewPager holds mCardAdapter, as refreshViewByData sets it; onClick flips this
     * flag after each swap.
     */
    private boolean mShowingFragments = false;

    @ViewInject(R.id.ysf_viewpager)
    private ViewPager mVp;

    private List<BaseFragment> mFragmentList;
    private List<String> mStringList;

    @ViewInject(R.id.tablayout)
    private TabLayout mTabLayout;


    @ViewInject(R.id.text_levels)
    private TextView mTvLevels;

    @ViewInject(R.id.viewPager)
    private ViewPager mViewPager;

    private IUpgradePresenter presenter;

    /**
     * One map per level with keys such as LEVELID, LEVELFEE, LEVELNAME, GUIDE, FUNCTION2 and LOG2;
     * the list index equals the card's page position in mViewPager.
     */
    private List<Map<String, String>> mDatas;

    /**
     * Starts at 0 because the initial card is shown without onPageSelected being called, and
     * initDate seeds the tabs from entry 0 to match.
     */
    public int mPosition = 0;
    private UpgradeView upgradeView;
    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_user_levels_ysf, container, false);
        // Injection must run before initView or the presenter callback touch the annotated views.
        x.view().inject(this, mContentView);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new UpgradeYsfPresenterImpl(this);
        initView();
        // Runs after initView because refreshViewByData leads into initDate, which adds to
        // mFragmentList and relies on upgradeView being set up.
        presenter.getLevalDetail();
        // ProgressFragment supplies the returned view; mContentView is handed to it later in
        // onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mFragmentList = new ArrayList<>();

        upgradeView = new UpgradeView(mActivity);
        upgradeView.setCancelable(true);
        upgradeView.setShareListenner(this);
        upgradeView.setPayListenner(this);
        MtaUtils.trackUpdateEvent(getContext());
    }

    /**
     * Needs a non-empty mDatas, since the tab fragments are first built from entry 0.
     */
    private void initDate() {
        mFragmentList.add(ExclusiveRateFragment.newInstance(mDatas.get(0).get("LEVELID")));
        mFragmentList.add(MemberBenefitsfragment.newInstance(mDatas.get(0).get("GUIDE"),mDatas.get(0).get("FUNCTION2")));

        mStringList = new ArrayList<>();
        mStringList.add("专属汇率");
        mStringList.add("会员权益");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mStringList.get(1)), false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ProgressFragment", "onPageSelected: 专属费率111111111111111 position =" + position);
                // Example: with the user's level 3 and a card LEVELID of 2, levelFlag is true and
                // the button reads as already upgraded; a non-numeric LEVELID makes parseInt
                // throw.
                int levelId = Integer.parseInt(mDatas.get(position).get("LEVELID"));
                int myleval = DataContext.getInstance().getLeval();
                boolean levelFlag = myleval >= levelId;
                if (levelFlag) {
                    mTvLevels.setText("已升级");
                    mTvLevels.setBackgroundColor(getResources().getColor(R.color.text_levels));
                } else {
                    mTvLevels.setText("立即升级");
                    mTvLevels.setBackgroundColor(getResources().getColor(R.color.text_levels_ysf));
                }
                // Replaces the two-character sequence backslash-n in the data with a real line
                // break before the text is posted.
                EventBus.getDefault().post(new MemberBeneEvent(mDatas.get(position).get("GUIDE").replace("\\n","\n"),mDatas.get(position).get("FUNCTION2").replace("\\n","\n")));
                EventBus.getDefault().post(new ExclusiveRateEvent(mDatas.get(position).get("LEVELID")));
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentList, mStringList);
        mVp.setAdapter(myPagerAdapter);
        // With the two tabs this limit is 1, so both tab fragments stay in memory together.
        mVp.setOffscreenPageLimit(mFragmentList.size()-1);
        mTabLayout.setupWithViewPager(mVp);
        if (mVp instanceof DisallowParentTouchViewPager){
            DisallowParentTouchViewPager disallowParentTouchViewPager = (DisallowParentTouchViewPager) mVp;

        }
        mTvLevels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the level of the card last selected through onPageSelected.
                Map<String, String> dataMap = mDatas.get(mPosition);
                String shop_levelid = dataMap.get("LEVELID");
                String shop_levelfee = dataMap.get("LEVELFEE");
                Log.d("ProgressFragment", "onClick: levelid = "+shop_levelid);
                int parseLevelId = Integer.parseInt(shop_levelid);
                // Only levels above the user's current one can be bought; otherwise a snackbar
                // names the level the user already holds.
                if (parseLevelId > DataContext.getInstance().getLeval()) {
                    // A fee of "0" shows a notice dialog instead of the upgrade view.
                    if ("0".equals(shop_levelfee)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                        dialog.setTitle("提示");
                        dialog.setMessage("请仔细阅读升级条件或联系客服咨询");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    // A LEVELID of 9 only logs and returns without showing the upgrade view.
                    if (parseLevelId == 9) {
                        Log.d("ProgressFragment", "onClick: 999999999999999999999");
                        return;
                    } else {
                        Log.d("ProgressFragment", "onClick: 8888888888888888888888");
                        // Copies the level so that getUpgradeFee's write of LEVELFEE changes the
                        // copy, not the map kept in mDatas.
                        Map<String, String> temp = new LinkedHashMap<String, String>();
                        temp.putAll(dataMap);
                        showUpSelection(temp);
                    }
                } else {
                    SnackUtils.showShortSnack(coordinatorLayout, "您已经是" + dataMap.get("LEVELNAME"), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                }
            }
        });
    }


    private void showUpSelection(Map<String, String> levelData){
        //计算升级费用
        Map<String, String> amnt = getUpgradeFee(levelData);
        upgradeView.setDataAndRefresh(amnt);
        upgradeView.show();

    }

    /**
     * Returns the level's own data when it is one step up. Otherwise it replaces LEVELFEE with the
     * sum of the fees of every level above the current one, up to and including the target.
     * Example: current 1, target 3, with fees 100 for level 2 and 200 for level 3, gives "300". It
     * changes and returns the map it was given, and a non-numeric fee makes parseLong throw.
     */
    private Map<String, String> getUpgradeFee(Map<String, String> levelData) {
        int leval = DataContext.getInstance().getLeval();//当前等级
        int upLev = Integer.parseInt(levelData.get("LEVELID"));//点击的升级等级
        if (upLev == leval + 1) {
            return levelData;
        }
        long money = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> tempLev = mDatas.get(i);
            int levelId = Integer.parseInt(tempLev.get("LEVELID"));
            if (levelId > leval && levelId <= upLev) {
                money = money + Long.parseLong(tempLev.get("LEVELFEE"));
            }
        }
        levelData.put("LEVELFEE", "" + money);
        return levelData;
    }

    @Override
    public void onPay(Map<String, String> dataMap) {
        // Closes the upgrade view before the commit event is posted.
        upgradeView.dismiss();
        goUpCommit(dataMap);
    }

    private void goUpCommit(Map<String, String> dataMap) {
        String upLevelId = dataMap.get("LEVELID");
        String need_pay = dataMap.get("LEVELFEE");
        String shop_name = dataMap.get("LEVELNAME");
        // Posts the level id, the fee from getUpgradeFee and the level name as strings.
        EventBus.getDefault().post(new ToUpgradeCommitEvent(upLevelId, need_pay, shop_name));
    }

    @Override
    public void onShare() {

    }


    /**
     * Swaps mViewPager between the card adapter and the fragment adapter, each with its own
     * transformer. This needs refreshViewByData to have built both.
     */
    @Override
    public void onClick(View v) {
        if (!mShowingFragments) {
            mViewPager.setAdapter(mFragmentCardAdapter);
            mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        } else {
            mViewPager.setAdapter(mCardAdapter);
            mViewPager.setPageTransformer(false, mCardShadowTransformer);
        }

        mShowingFragments = !mShowingFragments;
    }


    /**
     * Example: 2 dp at a density of 3.0 gives 6.0 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Applies the same scaling flag to both transformers so the setting survives an adapter
        // swap.
        mCardShadowTransformer.enableScaling(isChecked);
        mFragmentCardShadowTransformer.enableScaling(isChecked);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the inflated layout to ProgressFragment and switches it to the loaded state.
        setContentView(mContentView);
        setContentShown(true);
        setContentSuccess(true);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        // A null or empty list shows the empty state with its button hidden; initDate is skipped,
        // so no tabs or upgrade click handling are set up.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            mDatas = datas;
            mCardAdapter = new CardPagerAdapter(mActivity);
            for (int i = 0; i < datas.size(); i++) {
                // Each card takes only the LOG2 value of its level, in mDatas order.
                mCardAdapter.addCardItem(new CardItem(mDatas.get(i).get("LOG2"), null, null,null));
            }
            // Built with 2 dp converted to pixels through dpToPixels.
            mFragmentCardAdapter = new CardFragmentPagerAdapter(getFragmentManager(),
                    dpToPixels(2, getContext()));

            // Both transformers are bound to mViewPager so onClick can switch between them.
            mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
            mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);

            mViewPager.setAdapter(mCardAdapter);
            mViewPager.setPageTransformer(false, mCardShadowTransformer);
            mViewPager.setOffscreenPageLimit(3);
            // Called last, since it reads mDatas and needs the card pager already in place.
            initDate();
        }
    }


    /**
     * Takes its page count from stringList and its pages from fragmentList, so the two lists must
     * stay the same length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;
        private List<String> stringList;
        public MyPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> stringList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.stringList=stringList;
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
