package com.ms.smart.fragment.customservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.init.CYVELIXConfig;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

public class ViolationFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vialation, container, false);
        // A click anywhere on the root view opens the CYVELIXConfig chat screen, and no other click
        // handling is set up in this fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CYVELIXConfig.INSTANCE.startZaldaRixActivity(mActivity);
            }
        });
        return view;
    }
}
