/*
 * Shows a fixed registration-success tip on the shared success layout. The system back press pops
 * the back stack up to and including the TAG_REGIST entry. The back icon and main button first
 * compare the checkVerName string resource with two fixed values and finish the whole activity on
 * a match; otherwise they do the same pop.
 */
package com.ms.smart.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegSuccessFragment extends BaseFragment {
    private static final String TAG = "RegSuccessFragment";
    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so TAG_REGIST itself is removed; true consumes the
        // press.
        getFragmentManager().popBackStack("TAG_REGIST", 1);
        return true;
    }

    private void initData() {
        mTvTip.setText("恭喜您，注册成功!");
    }

    @Event(R.id.back)
    private void clickBack(View view) {
        // The system back press skips this check; only the two on-screen controls can finish the
        // activity.
        if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))
                ||
                "rhb".equals(UIUtils.getString(R.string.checkVerName))
        ) {
            mActivity.finish();
            return;
        }
        onBackPressedSupport();
    }

    @Event(R.id.btn)
    private void clickSubmit(View view) {
        if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))
                ||
                "rhb".equals(UIUtils.getString(R.string.checkVerName))
        ) {
            mActivity.finish();
            return;
        }
        onBackPressedSupport();
    }
}
