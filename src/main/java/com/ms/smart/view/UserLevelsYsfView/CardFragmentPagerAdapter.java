/*
 * Serves fragments from its list as pager pages. For the shadow effect, it exposes each fragment's
 * root view when that view is a CardView, together with a fixed base elevation from the
 * constructor.
 */
package com.ms.smart.view.UserLevelsYsfView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The cards as fragment pages, each card a fragment's root CardView. */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        // Only the current page's fragment reaches the resumed state, and the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mBaseElevation = baseElevation;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        Fragment f = mFragments.get(position);
        // Returns null when the fragment has no view yet or its root is not a CardView, so callers
        // must skip that case.
        return f.getView() instanceof CardView ? (CardView) f.getView() : null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
