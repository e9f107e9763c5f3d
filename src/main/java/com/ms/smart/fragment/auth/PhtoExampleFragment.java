/*
 * Shows a static example screen. onCreateView only inflates fragment_photo_egs without attaching
 * it, with no injection, listeners or data.
 */
package com.ms.smart.fragment.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

public class PhtoExampleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_egs,container,false);
    }
}
