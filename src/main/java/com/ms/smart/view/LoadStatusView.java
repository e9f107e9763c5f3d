/*
 * A loading state switcher. It holds a progress bar and a tappable failure area, and a caller
 * passes in its content view. For each state, loadingView makes exactly one of the three visible
 * and hides the other two. A tap on the failure area calls the refresh callback. The caller then
 * reloads and reports SUCCESS or FAIL through loadingView.
 */
package com.ms.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ms.smart.R;
import com.ms.smart.view.alpha.XUIAlphaLinearLayout;

public class LoadStatusView extends LinearLayout {
    private ProgressBar mProgressBar;
    public enum NetStatus {
        LOADING,
        FAIL,
        SUCCESS
    }

    /**
     * The failure area, visible only in the FAIL state. Tapping it triggers the refresh callback.
     */
    private XUIAlphaLinearLayout llFail;

    private OnRefreshData mOnRefreshData;

    public void setOnRefreshData(OnRefreshData onRefreshData) {
        mOnRefreshData = onRefreshData;
    }

    public LoadStatusView(Context context) {
        super(context);
        init();
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init(){
        // Inflates without attaching so the view can be added as one child. The root still
        // supplies its layout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.load_status_view_layout, this, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        llFail = (XUIAlphaLinearLayout) view.findViewById(R.id.ll_fail);
        // The listener is read at click time, so setOnRefreshData may be called before or after
        // init.
        llFail.setOnClickListener(view1 -> {
            if (mOnRefreshData != null) {
                mOnRefreshData.onRefresh();
            }
        });
        this.addView(view);
    }

    public interface OnRefreshData {
        void onRefresh();
    }

    /**
     * successView belongs to the caller and need not be a child of this view. It must not be null,
     * since every state sets its visibility.
     */
    public void loadingView(NetStatus status, View successView) {
        switch (status) {
            case LOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                successView.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                break;
            case FAIL:
                mProgressBar.setVisibility(View.GONE);
                successView.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                mProgressBar.setVisibility(View.GONE);
                successView.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
