/*
 * Shows a static connection prompt screen by inflating its layout, with no injected views and
 * nothing beyond the BaseFragment defaults.
 */
package com.ms.smart.fragment.dev;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

public class DevAudioConnFragment extends BaseFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connect_phone, container, false);
    }
}
