/*
 * Runs a pre-login screen whose background pages through three images in a pager that looks
 * endless, with Login and Register buttons that post EventBus events. initAutoPlay builds one
 * ImageView per drawable, sets an adapter that reports Integer.MAX_VALUE pages and maps each
 * position back onto those views, starts a task that reposts itself every 4000 ms to advance one
 * page, then hooks touches. Touch, visibility changes and view creation all go through
 * startAutoPlay and stopAutoPlay, whose shared mAutoScrollTask field keeps at most one chain
 * posted.
 */
package com.ms.smart.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.smart.R;
import com.ms.smart.animation.viewpager.FadePageTransformer;
import com.ms.smart.animation.viewpager.FixScroller;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.login.PreToLoginEvent;
import com.ms.smart.event.login.PreToRegEvent;
import com.ms.smart.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PreLoginFragment extends BaseFragment {

    @ViewInject(R.id.viewpager)
    private ViewPager mVp;//登录界面的滑动界面

    public static final int[] BGS = {R.drawable.bg_prelogin_1, R.drawable.bg_prelogin_2, R.drawable.bg_prelogin_3};

    private PreAdapter mAdapter;
    private AutoScrollTask mAutoScrollTask;
    private List<ImageView> mDatas;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prelogin, container, false);
        x.view().inject(this, view);
        initAutoPlay();//该框架背景自动更换
        return view;
    }

    private void initAutoPlay() {
        // initAutoData must run before initVp, since initVp divides by mDatas.size() and the
        // adapter reports zero pages while mDatas is null.
        initAutoData();
        initVp();
        startAutoPlay();
        initPagerListener();
    }

    //自动轮播
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // onCreateView has already started playback; the null check in startAutoPlay stops this
        // from posting a second chain.
        startAutoPlay();
    }

    //停止自动轮播
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        stopAutoPlay();
    }

    /**
     * 给vp注册触摸监听
     */
    private void initPagerListener() {
        mVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pausing on press and restarting on release or cancel makes the 4000 ms wait
                // count again from the moment the finger lifts, so an automatic flip does not land
                // mid-swipe.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_CANCEL://取消
                    case MotionEvent.ACTION_UP://抬起
                        startAutoPlay();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning false leaves the event unconsumed, so the pager still performs the
                // swipe.
                return false;
            }
        });
    }


    /**
     * 初始化vp需要的数据
     */
    private void initAutoData() {
        mDatas = new ArrayList<>();
        for (int i = 0; i < BGS.length; i++) {
            ImageView imageView = new ImageView(mActivity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mDatas.add(imageView);
            imageView.setImageResource(BGS[i]);
        }
    }

    private void initVp() {
        mAdapter = new PreAdapter();
        mVp.setAdapter(mAdapter);//设置适配器
        mVp.setPageTransformer(false, new FadePageTransformer());
        FixScroller scroller = new FixScroller(getContext(), 400);
        scroller.setPageChangeDuration(mVp);//设置翻页时长

        // 从中间开始，且对齐到第一张图片
        int newCurrentItem = Integer.MAX_VALUE / 2;
        // Example: Integer.MAX_VALUE / 2 is 1073741823, which divides by 3 with remainder 0, so
        // the pager starts there showing BGS[0] with about a billion pages available either way.
        newCurrentItem -= newCurrentItem % mDatas.size();
        mVp.setCurrentItem(newCurrentItem);
    }

    private void startAutoPlay() {
        if (mAutoScrollTask != null) return;
        mAutoScrollTask = new AutoScrollTask();
        mAutoScrollTask.start();
    }

    private void stopAutoPlay() {
        if (mAutoScrollTask == null) return;
        mAutoScrollTask.stop();
        mAutoScrollTask = null;
    }


    class AutoScrollTask implements Runnable {

        public void start() {
            // postTaskDelay schedules this runnable after 4000 ms; removeTask cancels that pending
            // post, which is how stop breaks the chain.
            UIUtils.postTaskDelay(this, 4000);
        }

        public void stop() {
            UIUtils.removeTask(this);
        }


        @Override
        public void run() {
            int currentItem = mVp.getCurrentItem();

            currentItem++;
            if (currentItem > Integer.MAX_VALUE) {
                currentItem = 0;
            }

            mVp.setCurrentItem(currentItem);//切换条目
            // Reposting after each flip keeps playback going until stop removes the task.
            start();
        }
    }

    private class PreAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position %= mDatas.size();//无限轮播
            ImageView imageView = mDatas.get(position);
            // The same three ImageViews serve every position, so a view may still be attached from
            // an earlier position and must be detached before being added again.
            ViewParent parent = imageView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }
    }


    /**
     * 去登录
     * @param view
     */
    @Event(R.id.bt_base_login)
    private void clickLogin(View view) {
        EventBus.getDefault().post(new PreToLoginEvent());
    }

    /**
     * 去注册
     * @param view
     */
    @Event(R.id.bt_base_register)
    private void clickReg(View view) {
        EventBus.getDefault().post(new PreToRegEvent());
    }

}
