/*
 * Shows the activity_auth_result layout inside a ProgressFragment. onCreateView inflates and
 * injects the layout into a field but returns the parent's own view. onViewCreated then installs
 * the stored layout as content and marks it shown and successful without animation.
 */
package com.ms.smart.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;

import org.xutils.x;

public class AuthFlowCardBankFragment extends ProgressFragment {
    private View mContentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here and only stored, because ProgressFragment's view must exist
        // before setContentView can use it in onViewCreated.
        mContentView = inflater.inflate(R.layout.activity_auth_result,container,false);
        x.view().inject(this, mContentView);
        initDate();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated must run first so the parent's containers exist before
        // setContentView swaps the stored layout in.
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        setContentShownNoAnimation(true);
        setContentSuccess(true);
    }
    private void initDate(){

    }
}
