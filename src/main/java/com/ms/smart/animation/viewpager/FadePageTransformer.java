/*
 * ViewPager calls transformPage for each page during a scroll; position 0 is the centred page.
 */
package com.ms.smart.animation.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages stay in place and cross-fade while the pager scrolls.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
            page.setTranslationX(0f);
        } else {
            // This undoes the slide: at position 0.5 on a 1080-px page, -540 px brings it back to
            // centre at alpha 0.5.
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
