/*
 * Confirms a finished password change and chooses how to leave based on the launching intent's
 * PASSED_WEB extra. The string "false" hides the title bar and makes the button finish the
 * activity; any other value, including a missing one, keeps the title and pops back through the
 * TAG_PWD_MODIFY entry.
 */
package com.ms.smart.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description 密码修改成功
 */
public class PwdModifySuccessFragment extends BaseFragment {

    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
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
        // The literal comes first so that a missing extra yields false instead of a
        // NullPointerException.
        if("false".equals(getActivity().getIntent().getStringExtra("PASSED_WEB"))){
            rlTitle.setVisibility(View.GONE);
        }
        mTvTip.setText("修改成功!");
    }

    /**
     * 点击完成
     */
    @Event(value = R.id.button)
    private void clickSubmit(View view) {
        // Returns without doing anything once the fragment is detached, since both branches below
        // need the activity.
        if (getActivity() == null) {
            return;
        } else if ("false".equals(getActivity().getIntent().getStringExtra("PASSED_WEB"))) {
            mActivity.finish();
        } else if (getFragmentManager() != null) {
            // 1: pop inclusive of the named entry
            getFragmentManager().popBackStack("TAG_PWD_MODIFY", 1);
        }
    }
}
