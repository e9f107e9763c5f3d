package com.ms.smart.animation.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages slide as usual and fade out towards the edges, down to MIN_ALPHA.
 */
public class AlphaPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else {
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position)));
        }
    }
}
