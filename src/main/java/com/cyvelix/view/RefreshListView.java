/*
 * A ListView that watches touches for a downward drag starting at its top and calls the refresh
 * listener once per pull, ignoring further pulls until onRefreshComplete resets it. It registers
 * itself as its own scroll listener and forwards scroll events to optional onScrollChange and
 * onScrollState listeners, so callers use setOnScrollChange and setOnScrollState rather than
 * setOnScrollListener. The footer line exists only after addFooterView(), and the setFooterView*
 * methods then switch its text and visibility.
 */
package com.cyvelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvelix.api.onScrollChange;
import com.cyvelix.api.onScrollState;

/**
 * 可下拉刷新的列表: 顶部一行刷新提示(位置 0), 底部一行加载提示(位置 count + 1)。
 * 在列表顶部下拉超过 REFRESH_DISTANCE 像素后松开即刷新。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Measured in raw pixels, not dp, so the physical pull needed is shorter on denser screens.
     */
    private static final int REFRESH_DISTANCE = 120;

    private final TextView header;
    private final TextView footer;
    private OnRefreshListener refreshListener;
    private onScrollChange scrollChange;
    private onScrollState scrollState;
    private boolean refreshEnabled = true;
    /**
     * Set when a pull fires and cleared only by onRefreshComplete; while it is true, further pulls
     * are ignored.
     */
    private boolean refreshing;
    /**
     * -1 means no pull is being tracked.
     */
    private float downY = -1;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = line(context, "下拉刷新");
        footer = line(context, "");
        // Not selectable, so the header row cannot be clicked or focused; adapter positions in
        // item callbacks are shifted by one because of it.
        addHeaderView(header, null, false);
        // Any later setOnScrollListener call would replace this registration and stop the
        // forwarding below.
        setOnScrollListener(this);
    }

    private static TextView line(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // 12dp turned into pixels; at density 2.0, for example, each side gets 24px of padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnScrollChange(onScrollChange listener) {
        scrollChange = listener;
    }

    public void setOnScrollState(onScrollState listener) {
        scrollState = listener;
    }

    /** Turns pull-to-refresh on or off (off while search results are shown). */
    public void setRefresh(boolean enabled) {
        refreshEnabled = enabled;
        // GONE hides the header row without removing it, so item positions stay the same.
        header.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void addFooterView() {
        // The footer starts hidden; it shows only once a setFooterView* method makes it visible.
        addFooterView(footer, null, false);
        setFooterViewInvisible();
    }

    public void setFooterViewInvisible() {
        footer.setVisibility(View.GONE);
    }

    public void setFooterViewLoadingData() {
        footer.setVisibility(View.VISIBLE);
        footer.setText("正在加载...");
    }

    public void setFooterViewNoData() {
        footer.setVisibility(View.VISIBLE);
        footer.setText("没有更多数据了");
    }

    public void setFooterViewInvisibleWithAnim() {
        // Fades the footer out, then hides it and restores alpha 1 so that it is visible the next
        // time it is shown.
        footer.animate().alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                setFooterViewInvisible();
                footer.setAlpha(1f);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the first row, the header, is on screen at
                // touch-down; otherwise -1 turns tracking off.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // Example: down at y=50 and up at y=200 gives 150 > 120, so a refresh fires if
                // pulling is enabled, none is running and a listener is set.
                if (downY >= 0 && ev.getY() - downY > REFRESH_DISTANCE && refreshEnabled && !refreshing
                        && refreshListener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    refreshListener.onRefresh();
                }
                // Reset after every up, so a later up without a new down cannot fire a refresh.
                downY = -1;
                break;
            default:
                break;
        }
        // Every event still reaches ListView, so normal scrolling works during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (scrollState != null) {
            // Forwarded unchanged; with no listener set, the event is dropped.
            scrollState.onScrollStateChanged(view, state);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollChange != null) {
            // Forwarded unchanged; with no listener set, the event is dropped.
            scrollChange.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
