/*
 * Success screen shown after a bank card change, with a fixed tip text. Its submit button finishes
 * the hosting activity, and the title bar is hidden for some values of the checkVerName string.
 */
package com.ms.smart.fragment.cardmodify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CardModifySuccessFragment extends BaseFragment {
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        x.view().inject(this, view);
        initData();
        // The title bar is hidden only when checkVerName is "cx" or "hrt"; any other value leaves
        // it visible.
        if (UIUtils.getString(R.string.checkVerName).equals("cx") || UIUtils.getString(R.string.checkVerName).equals("hrt")) {
            RelativeLayout rl_title =(RelativeLayout) view.findViewById(R.id.rl_title);
            rl_title.setVisibility(View.GONE);
        }
        return view;
    }

    private void initData() {
        // mTvTip is set by the xUtils injection just before, so initData must run after inject.
        mTvTip.setText("修改银行卡成功!");
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        mActivity.finish();
    }
}
