/*
 * Shows the fragment_my_shop_scan layout through ProgressFragment, with no data to load. The
 * layout is inflated and injected in onCreateView, but the super view is what gets returned.
 * onViewCreated then installs the saved layout as content and marks it shown and successful at
 * once, without animation.
 */
package com.ms.smart.fragment.certification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;

import org.xutils.x;

public class MyShopScanFragment extends ProgressFragment {
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_my_shop_scan, container, false);
        x.view().inject(this, mContentView);
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }

    private void initViews() {

    }

}
