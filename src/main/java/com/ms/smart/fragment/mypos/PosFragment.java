/*
 * Inflates the POS detail layout and injects its views, and toggles the host activity's buy link
 * (tv_buy) with this fragment's visibility. The link is hidden whenever the fragment is hidden,
 * and when it is visible it is shown unless the checkVerName string resource equals "rhb".
 */
package com.ms.smart.fragment.mypos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PosFragment extends BaseFragment {
    @ViewInject(R.id.iv_pos)
    private ImageView mIvPos;
    @ViewInject(R.id.tv_sn)
    private TextView mTvSn;
    @ViewInject(R.id.tv_pos_name)
    private TextView mTvType;
    private TextView mTvBuyAct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pos, container, false);
        x.view().inject(this, view);
        // tv_buy is looked up in the host activity's layout, so it must exist there before this
        // fragment's view is created.
        mTvBuyAct = mActivity.findViewById(R.id.tv_buy);
        initData();
        return view;
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hiding here keeps the link from staying on screen after another fragment takes over.
        mTvBuyAct.setVisibility(View.GONE);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The checkVerName string resource selects the build variant, so the "rhb" variant never
        // shows the buy link.
        if ("rhb".equals(UIUtils.getString(R.string.checkVerName))) {
            mTvBuyAct.setVisibility(View.GONE);
        } else {
            mTvBuyAct.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {

    }

}
