/*
 * Two-tab screen. A NoScrollViewPager holds a HomePageFragment at position 0 and an OrdersFragment
 * at position 1, and a RadioGroup with the rb_account and rb_orders buttons chooses between them.
 * Page changes are driven both by the group's checked-change listener and by a listener on each
 * button, and all of them switch pages without scrolling animation. onCreate picks the system bar
 * colour from a build string resource, registers the activity with ScreenManager, then injects
 * views before building the pager and the listeners.
 */
package com.ms.smart.ryfzs;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.tab.HomePageFragment;
import com.ms.smart.ryfzs.fragment.OrdersFragment;
import com.ms.smart.util.Logger;
import com.ms.smart.util.ScreenManager;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RyfAideActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @ViewInject(R.id.viewpager)
    private NoScrollViewPager mVp;
    @ViewInject(R.id.radiogroup)
    private RadioGroup mRg;

    @ViewInject(R.id.rb_account)
    private RadioButton mRbAccount;

    @ViewInject(R.id.rb_orders)
    private RadioButton mRbOrders;

    private View mViewLoading;
    private View mViewUpLoading;
    private MainAdapter mAdapter;
    private List<Fragment> mDatas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bar colour is used only when the checkVerName string resource equals "hrt";
        // otherwise the no-argument initSystemBar runs.
        if("hrt".equals(UIUtils.getString(R.string.checkVerName))){
            initSystemBar(Color.parseColor("#4C7AFE"));
        }else{
            initSystemBar();
        }
        ScreenManager.getScreenManager().pushActivity(this);

        // These two views are looked up by hand, because they carry no @ViewInject annotation.
        mViewLoading = findViewById(R.id.progress_container);
        mViewUpLoading = findViewById(R.id.view_uploading);
        // Injection must come before initViews and initListenner, which use mVp, mRg and both
        // buttons.
        x.view().inject(this);
        initViews();
        initListenner();
    }

    private void initListenner() {
        Logger.d(TAG, "调用了切换的监听");
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                           @Override
                                           public void onCheckedChanged(RadioGroup group, int checkedId) {
                                               // The page index follows the order of the fragments
                                               // in mDatas: the account tab is 0 and the orders tab
                                               // is 1.
                                               switch (checkedId) {
                                                   case R.id.rb_account:
                                                       //首页
                                                       Logger.d(TAG, "跳转到首页");
                                                       mRg.check(R.id.rb_account);
                                                       // Passing false jumps to the page with no scroll
                                                       // animation.
                                                       mVp.setCurrentItem(0, false);
                                                       break;
                                                   case R.id.rb_orders:
                                                       //订单页
                                                       mRg.check(R.id.rb_orders);
                                                       mVp.setCurrentItem(1, false);
                                                       break;

                                               }

                                           }
                                       }

        );
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: " + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStart: " + "onStop");
    }
    /**
     * 初始化View
     */
    private void initViews() {
        // The order of insertion fixes the page indices 0 and 1 that every listener here relies
        // on.
        mDatas = new ArrayList<Fragment>();
        mDatas.add(new HomePageFragment());
        mDatas.add(new OrdersFragment());
        mAdapter = new MainAdapter(getSupportFragmentManager(), mDatas);
        mVp.setAdapter(mAdapter);
        // With two fragments the limit is 1, so the neighbouring page is kept alive and switching
        // tabs does not rebuild it.
        mVp.setOffscreenPageLimit(mDatas.size() - 1);
        // The account button is checked before any listener is attached, so no listener runs now;
        // the pager already starts at page 0.
        mRg.check(R.id.rb_account);
        Logger.d(TAG, "初始化视图 = " + mDatas.size());
        mRbAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mVp.setCurrentItem(0, false);
                }
                Logger.d(TAG, "onAccountCheckChanged");
            }
        });
        mRbOrders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mVp.setCurrentItem(1, false);
                }
                Logger.d(TAG, "onOrdersCheckChanged");
            }
        });
    }

    /**
     * Serves the fragments straight from the given list. A null list reports a count of 0, and a
     * position outside the list makes List.get throw.
     */
    private class MainAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragment;

        public MainAdapter(FragmentManager fm, List<Fragment> mFragment) {
            super(fm);
            this.mFragment = mFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragment != null ? mFragment.get(position) : null;
        }

        @Override
        public int getCount() {
            return mFragment != null ? mFragment.size() : 0;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_ryf_aide;
    }

    @Override
    protected boolean isUseInitSystemBar() {
        return false;
    }

    @Override
    protected boolean isUserDarkBars() {
        return false;
    }
}
