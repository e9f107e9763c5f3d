/*
 * Rebuilds its children on each setUrlList call as vertical rows of up to three 96 dp square
 * images loaded through Glide. It shows at most nine images with show-all on and three otherwise.
 * setIsShowAll only affects the next setUrlList call, so it must be called first.
 */
package com.ms.smart.view.FindView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures in rows of three, at most nine; unless all are to be shown, a row of three.
 */
public class NineGridRyfLayout extends LinearLayout {
    private static final int COLUMNS = 3;
    private boolean mIsShowAll;
    private List<String> mUrlList = new ArrayList<>();

    public NineGridRyfLayout(Context context) {
        this(context, null);
    }

    public NineGridRyfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // A null list is treated as empty, which hides the whole layout below.
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        removeAllViews();
        // For example, seven addresses give rows of 3, 3 and 1 with show-all on, but a single row
        // of 3 without it.
        int count = Math.min(mUrlList.size(), mIsShowAll ? 9 : COLUMNS);
        int size = (int) (getResources().getDisplayMetrics().density * 96);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at indexes 0, 3 and 6; because i starts at 0, row is set before the
            // first image is added to it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(4, 4, 4, 4);
            row.addView(image, new LayoutParams(size, size));
            Glide.with(getContext()).load(mUrlList.get(i)).into(image);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }
}
