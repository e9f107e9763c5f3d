/*
 * Shows a message handed in through newInstance, and on its button or on back it pops the back
 * stack through the entry named TAG_RECEIVER. onBackPressedSupport returns true, so the back press
 * is consumed here.
 */
package com.ms.smart.fragment.shop;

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

public class ReceiverSuccessFragment extends BaseFragment {
    public static final String EXTRA_MSG = "EXTRA_MSG";
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;


    public static ReceiverSuccessFragment newInstance(String msg) {
        ReceiverSuccessFragment fragment = new ReceiverSuccessFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    public ReceiverSuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    private void initData() {
        // The literal key has the same value as EXTRA_MSG, so this reads the message that
        // newInstance stored.
        String msg = getArguments().getString("EXTRA_MSG");
        mTvTip.setText(msg);
    }

    @Event(2131296481)
    private void clickSubmit(View v){
        // The button and the back key both run the same back-stack pop.
        onBackPressedSupport();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Flag 1 is FragmentManager's inclusive pop, so the TAG_RECEIVER entry is removed as well
        // as everything above it.
        getFragmentManager().popBackStack("TAG_RECEIVER", 1);
        return true;
    }
}
