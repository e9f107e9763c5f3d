/*
 * Confirms a finished password reset by setting a fixed tip on the shared success layout. The back
 * icon, the main button and the system back press all pop the back stack up to and including the
 * TAG_PWD_FORGET_VERIFY entry.
 */
package com.ms.smart.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 显示重置密码成功
 */

public class PwdResetSuccessFragment extends BaseFragment {

    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    private void initData() {
        mTvTip.setText("重置密码成功!");
    }

    @Event(R.id.back)
    private void clickBack(View view) {
        onBackPressedSupport();

    }

    @Event(R.id.btn)
    private void clickSubmit(View view) {
        onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Flag 1 pops the named entry inclusively, along with every entry above it; returning true
        // consumes the back press.
        getFragmentManager().popBackStack("TAG_PWD_FORGET_VERIFY", 1);
        return true;
    }

}
