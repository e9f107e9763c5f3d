/*
 * Shows one daybook entry passed in as a Parcelable DaybookDetailBean: order number, merchant
 * name, type, time, channel, amount, fee and an optional card number. newInstance stores the bean
 * in the arguments. onCreateView inflates the layout, injects the views and fills them right away.
 */
package com.ms.smart.fragment.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.bean.DaybookDetailBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 流水
 */

public class DaybookDetailFragment extends BaseFragment {
    /**
     * Arguments key under which newInstance stores the bean and initData reads it back.
     */
    public static final String PARAM_BEAN = "PARAM_BEAN";

    /**
     * Sets the arguments that initData reads; a fragment created any other way gets null from
     * getArguments.
     */
    public static DaybookDetailFragment newInstance(DaybookDetailBean bean) {
        DaybookDetailFragment fragment = new DaybookDetailFragment();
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
    @ViewInject(R.id.tv_fee)
    private TextView mTvFee;
    @ViewInject(R.id.tv_channel)
    private TextView mTvChannel;
    @ViewInject(R.id.ll_cardno)
    private LinearLayout mLlCardNo;
    @ViewInject(R.id.tv_cardno)
    private TextView mTvCardNo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_daybook_detail, container, false);
        // Injection must come before initData, which writes to the injected views.
        x.view().inject(this, root);
        initData();
        return root;
    }

    private void initData() {
        DaybookDetailBean detailBean = getArguments().getParcelable(DaybookDetailFragment.PARAM_BEAN);
        mTvOrderNo.setText(detailBean.orderNo);
        mTvtime.setText(detailBean.time);
        mTvType.setText(detailBean.type);
        mTvChannel.setText(detailBean.channel);
        // Amount and fee show the bean's text as it is, with a ￥ prefix and no number formatting.
        mTvAmount.setText("￥" + detailBean.amount);
        mTvName.setText(detailBean.name);
        mTvFee.setText("￥" + detailBean.fee);

        // With no card number, the whole card row is hidden and its text cleared; otherwise the
        // row is shown with the number.
        if (TextUtils.isEmpty(detailBean.cardNo)) {
            mLlCardNo.setVisibility(View.GONE);
            mTvCardNo.setText("");
        } else {
            mLlCardNo.setVisibility(View.VISIBLE);
            mTvCardNo.setText(detailBean.cardNo);
        }

    }

}
