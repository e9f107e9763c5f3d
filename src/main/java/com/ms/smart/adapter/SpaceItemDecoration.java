/*
 * Spaces the items of a RecyclerView driven by a LinearLayoutManager. Each item gets a gap on its
 * leading edge and on both sides, and the last item also gets one on its trailing edge, so each
 * gap between items is one step wide rather than two.
 */
package com.ms.smart.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager throws ClassCastException, and a null one throws NullPointerException.
        LinearLayoutManager rvLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (rvLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Example: with 5 items and topBottom of 10, items 0 to 4 each get 10 above, and only
            // item 4 also gets 10 below.
            if (parent.getChildAdapterPosition(view) == rvLayoutManager.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            // Horizontal lists mirror this: each item gets leftRight on its left, and only the
            // last item also gets it on the right.
            if (parent.getChildAdapterPosition(view) == rvLayoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
