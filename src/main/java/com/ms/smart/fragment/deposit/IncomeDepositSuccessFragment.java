/*
 * Shows a fixed "提现成功!" message, and both the submit button and the back key close the host
 * activity.
 */
package com.ms.smart.fragment.deposit;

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

public class IncomeDepositSuccessFragment extends BaseFragment {


    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        x.view().inject(this, view);

        initData();

        return view;
    }

    private void initData() {

        mTvTip.setText("提现成功!");
    }



    @Event(R.id.btn_submit)
    private void clickSubmit(View view){
        mActivity.finish();
    }



    /**
     * Finishes the activity and returns true, marking the back press as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        mActivity.finish();
        return true;
    }
}
