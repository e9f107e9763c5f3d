package com.ms.smart.animation.viewpager;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A Scroller with a fixed page-change duration, put into a ViewPager in place of its own.
 */
public class FixScroller extends Scroller {

    private final int mDuration;

    public FixScroller(Context context) {
        this(context, 1000);
    }

    public FixScroller(Context context, int duration) {
        super(context, new DecelerateInterpolator());
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /** Makes the pager scroll with this scroller; the pager keeps its own when that fails. */
    public void setPageChangeDuration(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
