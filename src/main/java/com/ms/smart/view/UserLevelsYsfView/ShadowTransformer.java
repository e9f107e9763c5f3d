/*
 * Registers itself on the pager in its constructor. While the pager scrolls, it raises the
 * elevation of the two cards involved in proportion to how far each is in front, and can
 * optionally scale them from 1 up to 1.1. enableScaling animates the current card to match only
 * when the setting changes.
 */
package com.ms.smart.view.UserLevelsYsfView;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts the card in front while paging and, with scaling on, enlarges it; the card being left
 * sinks back.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        if (mScalingEnabled && !enable) {
            scale(mViewPager.getCurrentItem(), 1f);
        } else if (!mScalingEnabled && enable) {
            scale(mViewPager.getCurrentItem(), 1.1f);
        }
        mScalingEnabled = enable;
    }

    private void scale(int position, float factor) {
        CardView card = position < mAdapter.getCount() ? mAdapter.getCardViewAt(position) : null;
        if (card != null) {
            card.animate().scaleY(factor).scaleX(factor);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The direction comes from comparing with the previous offset: a smaller offset means
        // movement back toward the lower page, so the two pages swap roles.
        boolean goingLeft = mLastOffset > positionOffset;
        int current = position;
        int next = position + 1;
        float offset = positionOffset;
        if (goingLeft) {
            current = position + 1;
            next = position;
            // For example, position 2 with offset 0.3 after 0.5 makes page 3 current with amount
            // 0.3 and page 2 next with amount 0.7.
            offset = 1 - positionOffset;
        }
        // Past the last page there is no pair to update, and mLastOffset is left unchanged.
        if (next > mAdapter.getCount() - 1 || current > mAdapter.getCount() - 1) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        lift(mAdapter.getCardViewAt(current), base, 1 - offset);
        lift(mAdapter.getCardViewAt(next), base, offset);
        mLastOffset = positionOffset;
    }

    private void lift(CardView card, float base, float amount) {
        if (card == null) {
            return;
        }
        if (mScalingEnabled) {
            card.setScaleX(1 + 0.1f * amount);
            card.setScaleY(1 + 0.1f * amount);
        }
        // Elevation runs from base at amount 0 to 8 × base at amount 1; at amount 0.5 with base 2
        // it is 2 + 2 × 7 × 0.5 = 9.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * amount);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
