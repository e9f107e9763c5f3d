/*
 * Shows a layout with no data: onCreateView inflates fragment_found_success, runs xUtils view
 * injection on it and returns it, and initViews adds no further setup.
 */
package com.ms.smart.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.x;

public class FoundSuccessFragment extends BaseFragment {

    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_found_success, container, false);
        x.view().inject(this, mContentView);
        initViews();
        return mContentView;
    }

    private void initViews() {

    }
}
