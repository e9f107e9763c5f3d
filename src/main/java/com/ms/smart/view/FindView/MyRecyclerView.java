/*
 * Watches scrolling and tells the listener when the first laid-out child becomes a different view,
 * passing that view and its adapter position.
 */
package com.ms.smart.view.FindView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that reports its first visible item, and its position, whenever it scrolls. */
public class MyRecyclerView extends RecyclerView {

    public interface OnItemScrollChangeListener {
        void onChange(View view, int position);
    }

    private OnItemScrollChangeListener mListener;
    private View mCurrentView;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The child at index 0 is the first laid-out view, which may be only partly visible.
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        // Scrolling within the same first item reports nothing. Without a listener, mCurrentView
        // is not updated, so the first scroll after one is set does report.
        if (first != null && first != mCurrentView && mListener != null) {
            mCurrentView = first;
            mListener.onChange(first, getChildAdapterPosition(first));
        }
    }
}
