/*
 * Builds the intro screen from two stacked ViewPagers and a row of dot indicators. The background
 * pager holds one full-screen image per BG_ARRAY entry, and the foreground pager holds one per
 * FG_ARRAY entry. Only the background pager has a page listener. That listener moves the selected
 * dot, swaps the headline and subline text, and swaps the skip link for the start view on the last
 * page. The skip link and the start view both go through goLogin, which stores IS_FIRST as false
 * and posts PreToLoginEvent, so whoever subscribes to that event handles the navigation.
 */
package com.ms.smart.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.smart.R;
import com.ms.smart.animation.viewpager.AlphaPageTransformer;
import com.ms.smart.animation.viewpager.FadePageTransformer;
import com.ms.smart.animation.viewpager.FixScroller;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.login.PreToLoginEvent;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *  引导页
 */
public class GuideFragment extends BaseFragment {

    private static final String TAG = "GuideFragment";


    @ViewInject(R.id.vp_bg)
    private ViewPager mVpBg;
    @ViewInject(R.id.vp_fg)
    private ViewPager mVpFg;
    @ViewInject(R.id.point_container)
    private LinearLayout mPointContainner;
    @ViewInject(R.id.view_start)
    private View mViewStart;
    @ViewInject(R.id.tv_skip)
    private TextView mTvSkip;
    @ViewInject(R.id.tv_guide_big)
    private TextView tvBig;
    @ViewInject(R.id.tv_guide)
    private TextView mTvmor;
    /**
     * Both text arrays are indexed by background page position in onPageSelected, so each needs at
     * least as many entries as BG_ARRAY.
     */
    private static  final String textviewBig[] = {"快捷收款", "轻松借款"};
    private static final String textview[] = {"聚合多种支付方式 方便快捷", "凭信用卡即可申请 最高5万元额度"};

    private static final int[] BG_ARRAY = {R.drawable.guide_bg0, R.drawable.guide_bg1};
    /**
     * This array is empty, so the foreground pager gets an adapter whose count is zero.
     */
    private static final int[] FG_ARRAY = {};
    private GuidePageListenner mPageListenner;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        x.view().inject(this,view);
        initData();
        initListenner();
        return view;
    }

    private void initListenner() {
        //监听器作为成员变量保存，监听bgviewpager
        mPageListenner = new GuidePageListenner();
        mVpBg.addOnPageChangeListener(mPageListenner);
    }

    private void initData() {
        //---动态添加point
        for (int i = 0; i < BG_ARRAY.length; i++) {
            View view = new View(UIUtils.getContext());
            // One dot is made per background image, each 10dp square. Only the first dot starts
            // selected, which matches the pager opening on page 0.
            view.setBackgroundResource(i == 0 ? R.drawable.point_selected : R.drawable.point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2Px(10), UIUtils.dip2Px(10));
            // The 10dp left margin goes on every dot except the first, so the gaps sit only
            // between dots.
            if (i != 0) {
                params.leftMargin = UIUtils.dip2Px(10);
            }

            mPointContainner.addView(view, params);
        }

        //---添加背景viewpager数据
        List<ImageView> bglist = new ArrayList<>();
        //轮询, 添加引导页背景图
        for (int i = 0; i < BG_ARRAY.length; i++) {
            ImageView imageView = new ImageView(mActivity);
            //设置scaleType,让图片适应屏幕
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(BG_ARRAY[i]);

            bglist.add(imageView);
        }
        mVpBg.setAdapter(new GuideAdapter(bglist));
        mVpBg.setPageTransformer(true, new FadePageTransformer());
        // Each pager gets its own FixScroller instance, which sets that pager's page-change
        // duration.
        new FixScroller(getContext()).setPageChangeDuration(mVpBg);

        //---添加前景viewpager数据
        List<ImageView> fglist = new ArrayList<>();
        //轮询, 添加引导页前景图
        for (int j = 0; j < FG_ARRAY.length; j++) {
            ImageView imageView = new ImageView(mActivity);
            //设置scaleType,让图片适应屏幕
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(FG_ARRAY[j]);

            fglist.add(imageView);
        }
        mVpFg.setAdapter(new GuideAdapter(fglist));
        mVpFg.setPageTransformer(true, new AlphaPageTransformer());
        new FixScroller(getContext()).setPageChangeDuration(mVpFg);
    }


    /**
     * The pages are the prebuilt ImageViews themselves. instantiateItem attaches the view at a
     * position and returns that same view as the page key. isViewFromObject then matches by
     * identity, and destroyItem detaches the same list element. Each view is therefore reused and
     * never rebuilt. A null list gives zero pages.
     */
    private class GuideAdapter extends PagerAdapter {

        private List<ImageView> list;

        public GuideAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {

            return list != null ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is taken straight from the list, so a page that is being added back must
            // already have been removed by destroyItem.
            ImageView child = list.get(position);
            container.addView(child);
            return child;   //赋给isViewFromObject()返回值
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //object是instantiateItem方法的返回值
            container.removeView(list.get(position));
        }
    }

    private class GuidePageListenner implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //切换底部的point
            int childCount = mPointContainner.getChildCount();
            for (int i = 0; i < childCount; i++) {
                mPointContainner.getChildAt(i).setBackgroundResource(i == position ? R.drawable.point_selected : R.drawable.point_normal);
            }

            //切换后，如果该界面是最后一页，显示“立即体验"，否则显示“跳过”
            mTvSkip.setVisibility(position == BG_ARRAY.length - 1 ? View.GONE : View.VISIBLE);
            mViewStart.setVisibility(position == BG_ARRAY.length - 1 ? View.VISIBLE : View.GONE);

            tvBig.setText(textviewBig[position]);
            mTvmor.setText(textview[position]);


        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    // 标记不再是第一次启动
    private void goLogin() {
        // Both the skip link and the start view route here, so the two actions have the same
        // effect. The flag is written before the event is posted.
        SPUtil spUtil = new SPUtil(UIUtils.getContext());
        spUtil.putBoolean("IS_FIRST", false);
        EventBus.getDefault().post(new PreToLoginEvent());
    }

    /**
     * 点击跳过，跳转到登录界面
     */
    @Event(R.id.tv_skip)
    private void skip(View view) {
        goLogin();
    }

    /**
     * 立即体验跳转
     */
    @Event(R.id.view_start)
    private void start(View view) {
        goLogin();
    }
}
