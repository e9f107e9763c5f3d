// Stand-in for KF5's repackaged support-v4 PagerAdapter: AndroidX's PagerAdapter.
package org.support.v4.view;

public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
