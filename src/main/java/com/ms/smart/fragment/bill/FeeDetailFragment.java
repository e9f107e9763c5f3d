/*
 * Shows one profit-share record from a Parcelable FeeDetailBean supplied through newInstance:
 * order, name, type, time, amount, rate, phone number, distribution level, fee and rank. Views are
 * injected and filled inside onCreateView, so the arguments must already be set.
 */
package com.ms.smart.fragment.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.bean.FeeDetailBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分润
 */

public class FeeDetailFragment extends BaseFragment {
    public static final String PARAM_BEAN = "PARAM_BEAN";

    /**
     * Stores the bean under PARAM_BEAN in a new Bundle that becomes the fragment's arguments.
     */
    public static FeeDetailFragment newInstance(FeeDetailBean bean) {
        FeeDetailFragment fragment = new FeeDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @ViewInject(R.id.tv_orderNo)
    private TextView mTvOrderNo;
    @ViewInject(R.id.tv_mername)
    private TextView mTvName;
    @ViewInject(R.id.tv_type)
    private TextView mTvType;
    @ViewInject(R.id.tv_time)
    private TextView mTvtime;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    @ViewInject(R.id.tv_fee_rate)
    private TextView mRate;
    @ViewInject(R.id.tv_phoneNo)
    private TextView mTvPhoneNo;
    @ViewInject(R.id.tv_distribution_level)
    private TextView mTvDistributionLevel;
    @ViewInject(R.id.tv_fee)
    private TextView mTvFee;
    @ViewInject(R.id.tv_fee_rank)
    private TextView mTvRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fee_detail, container, false);
        // Injection comes before initData so the views exist when they are filled.
        x.view().inject(this, root);
        initData();
        return root;
    }

    private void initData() {
        // All ten fields go straight into text views. Only amount and fee get a ¥ prefix; rate and
        // rank appear exactly as the bean holds them.
        FeeDetailBean detailBean = getArguments().getParcelable(PARAM_BEAN);
        mTvOrderNo.setText(detailBean.orderNo);
        mTvtime.setText(detailBean.time);
        mTvType.setText(detailBean.type);
        mTvAmount.setText("¥" + detailBean.amount);
        mTvName.setText(detailBean.name);
        mTvPhoneNo.setText(detailBean.phoneNo);
        mTvDistributionLevel.setText(detailBean.distributionLevel);
        mTvFee.setText("¥" + detailBean.fee);
        mTvRank.setText(detailBean.rank);
        mRate.setText(detailBean.rate);
    }

}
