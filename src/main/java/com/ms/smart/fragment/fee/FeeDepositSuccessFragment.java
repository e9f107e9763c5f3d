/*
 * Shows a fixed success message after a withdrawal, and on either the submit button or back it
 * pops the back stack through the entry named TAG_FEE_DEPOSIT.
 */
package com.ms.smart.fragment.fee;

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

public class FeeDepositSuccessFragment extends BaseFragment {
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        x.view().inject(this, inflate);
        initData();
        return inflate;
    }

    private void initData() {
        mTvTip.setText("提现成功!");
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is removed
        // together with everything above it.
        getFragmentManager().popBackStack("TAG_FEE_DEPOSIT", 1);
    }

    @Override
    public boolean onBackPressedSupport() {
        getFragmentManager().popBackStack("TAG_FEE_DEPOSIT", 1);
        // Returning true marks the back press as handled, so it is not passed on.
        return true;
    }
}
