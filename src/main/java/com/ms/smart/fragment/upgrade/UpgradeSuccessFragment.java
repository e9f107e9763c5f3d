package com.ms.smart.fragment.upgrade;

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
 * Result page of an upgrade, a promoter or device order, or a receipt code: shows the message
 * that the success event carried; its button closes the activity.
 */
public class UpgradeSuccessFragment extends BaseFragment {
    public static final String EXTRA_MSG = "EXTRA_MSG";
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    public static UpgradeSuccessFragment newInstance(String msg) {
        UpgradeSuccessFragment fragment = new UpgradeSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_success_notitle, container, false);
        x.view().inject(this, contentView);
        mTvTip.setText(getArguments().getString(EXTRA_MSG));
        return contentView;
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        mActivity.finish();
    }
}
