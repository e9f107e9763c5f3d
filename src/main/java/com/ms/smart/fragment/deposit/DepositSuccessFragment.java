/*
 * Result screen showing the message given to newInstance. Its button finishes the activity when
 * the back stack is empty; otherwise it pops back to the entry named "TAG_DEPOSIT_PWD", inclusive.
 */
package com.ms.smart.fragment.deposit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DepositSuccessFragment extends BaseFragment {
    public static final String TAG_MSG = "TAG_MSG";

    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    public static DepositSuccessFragment newInstance(String msg) {
        DepositSuccessFragment fragment = new DepositSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        x.view().inject(this, view);
        // initData runs after injection, because it writes into mTvTip.
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        String msg = bundle.getString(TAG_MSG);
        mTvTip.setText(msg);
    }

    @Event(R.id.bt_submit)
    private void clickSubmit(View view) {
        int count = getFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            mActivity.finish();
        } else {
            //返回到提现界面，并清除提现密码界面
            getFragmentManager().popBackStack("TAG_DEPOSIT_PWD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }
}
