/*
 * Shows a processing screen whose image fades in over and over while the fragment is started.
 */
package com.ms.smart.fragment.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevDealingFragment extends BaseFragment{
    @ViewInject(R.id.iv_dealing)
    private ImageView mIvDealing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dealing, container, false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onStart() {
        // Runs on every start, before super.onStart, so the animation is attached again each time
        // the fragment comes back.
        startAnimation();
        super.onStart();
    }

    private void startAnimation() {
        // Fades from transparent to opaque over two seconds, then jumps back to transparent and
        // repeats without end.
        AlphaAnimation animation = new AlphaAnimation(0.0f,1.0f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        mIvDealing.setAnimation(animation);
        animation.startNow();
    }
}
