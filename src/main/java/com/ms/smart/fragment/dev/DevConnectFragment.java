/*
 * Displays a device-connection screen with a progress image and two text views injected through
 * xUtils. startAnimation spins the progress image in place, and isUseEventBus returns true to the
 * BaseFragment hook.
 */
package com.ms.smart.fragment.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *连接Fragment
 */
public class DevConnectFragment extends BaseFragment{
    @ViewInject(R.id.iv_progress)
    private ImageView mIvProgress;
    @ViewInject(R.id.tv_detail)
    private TextView mTvDetail;
    @ViewInject(R.id.tv_msg)
    private TextView mTvMsg;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_connect, container, false);
        x.view().inject(this, view);

        return view;
    }

    private void startAnimation() {
        // The pivot sits at 0.5 of the view's own width and height, so the image turns a full
        // circle about its center once per second.
        Animation animation = new RotateAnimation(0.0f,360.0f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);//无限动画
        animation.setRepeatMode(Animation.RESTART);
        animation.setFillAfter(true);

        // setAnimation attaches the animation, and startNow sets its start time to now, so it runs
        // from the next draw of the image.
        mIvProgress.setAnimation(animation);
        animation.startNow();
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
