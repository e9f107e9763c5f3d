// Stands in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with a refresh header row at position 0 and a load-more footer row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int HEADER = Integer.MIN_VALUE;
    private static final int FOOTER = Integer.MIN_VALUE + 1;

    private final Wrapper wrapper = new Wrapper();
    private Adapter inner;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            wrapper.notifyItemRangeChanged(start + 1, count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            wrapper.notifyItemRangeChanged(start + 1, count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrapper.notifyItemRangeInserted(start + 1, count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrapper.notifyItemRangeRemoved(start + 1, count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            wrapper.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            wrapper.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        wrapper.notifyItemChanged(0);
    }

    public void loadMoreComplete() {
        loading = false;
        if (loadingMoreEnabled) {
            wrapper.notifyItemChanged(wrapper.getItemCount() - 1);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrapper);
    }

    /** Scrolling that stops with the last row in view loads the next page. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager, or a GridLayoutManager since it extends LinearLayoutManager,
        // can trigger loading more. The library also handles a StaggeredGridLayoutManager.
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loading || refreshing
                || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= wrapper.getItemCount() - 2 && lm.getItemCount() > lm.getChildCount()) {
            loading = true;
            wrapper.notifyItemChanged(wrapper.getItemCount() - 1);
            listener.onLoadMore();
        }
    }

    /** A downward drag that starts at the top of the list refreshes it. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the lift is checked here: a drag of more than 80dp that ends with the first row at
        // the top starts a refresh. In the library, the refresh header follows the finger while
        // dragging.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && listener != null
                && !refreshing && e.getY() - downY > 80 * getResources().getDisplayMetrics().density
                && atTop()) {
            refreshing = true;
            wrapper.notifyItemChanged(0);
            listener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    private boolean atTop() {
        View first = getChildAt(0);
        return first == null || (getChildLayoutPosition(first) == 0 && first.getTop() >= getPaddingTop());
    }

    private class Wrapper extends Adapter<ViewHolder> {
        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return innerCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return HEADER;
            }
            return position > innerCount() ? FOOTER : inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != HEADER && viewType != FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            TextView row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == HEADER || type == FOOTER) {
                boolean shown = type == HEADER ? refreshing : loading;
                TextView row = (TextView) holder.itemView;
                row.setText(type == HEADER ? "正在刷新..." : "正在加载...");
                ViewGroup.LayoutParams lp = row.getLayoutParams();
                // The header and footer are plain text rows with zero height unless a refresh or
                // load is running. The library draws progress views in these rows instead.
                lp.height = shown ? (int) (48 * row.getResources().getDisplayMetrics().density) : 0;
                row.setLayoutParams(lp);
            } else {
                inner.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int type = getItemViewType(position);
            if (type == HEADER || type == FOOTER || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                inner.onBindViewHolder(holder, position - 1, payloads);
            }
        }
    }
}
