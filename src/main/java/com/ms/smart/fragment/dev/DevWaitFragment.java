/*
 * Animates a waiting screen with two images: one slides sideways as a swipe hint and one moves up
 * as an insert hint. Both animations start from onStart after super.onStart, so they restart
 * whenever the fragment starts again.
 */
package com.ms.smart.fragment.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *
 * 等待刷卡Fragment
 */
public class DevWaitFragment extends BaseFragment{
    @ViewInject(R.id.iv_swipe)
    private ImageView mIvSwipe;
    @ViewInject(R.id.iv_insert)
    private ImageView mIvInsert;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_swipe, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        startAnimation();
    }

    private void startAnimation() {

        // Moves from -0.3 to +0.3 of the parent's width, for example from -300 to +300 pixels in a
        // 1000-pixel-wide parent, with no vertical change.
        TranslateAnimation swipeAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,-0.3f,TranslateAnimation.RELATIVE_TO_PARENT,0.3f,TranslateAnimation.RELATIVE_TO_PARENT,0f,TranslateAnimation.RELATIVE_TO_PARENT,0f);
        swipeAnimation.setDuration(2000);
        swipeAnimation.setRepeatCount(Animation.INFINITE);
        swipeAnimation.setRepeatMode(Animation.RESTART);

        // Slides straight up by 100 dp converted to pixels, since ABSOLUTE deltas are in pixels,
        // then snaps back every two seconds.
        TranslateAnimation insertAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,0f,TranslateAnimation.RELATIVE_TO_PARENT,0f,TranslateAnimation.ABSOLUTE,0f,TranslateAnimation.ABSOLUTE, -UIUtils.dip2Px(100));
        insertAnimation.setDuration(2000);
        insertAnimation.setRepeatCount(Animation.INFINITE);
        insertAnimation.setRepeatMode(Animation.RESTART);

        mIvSwipe.startAnimation(swipeAnimation);
        mIvInsert.startAnimation(insertAnimation);
    }
}
