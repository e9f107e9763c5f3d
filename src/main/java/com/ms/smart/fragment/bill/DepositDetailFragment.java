/*
 * Shows one withdrawal record from a Parcelable DepositDetailBean passed in through newInstance.
 * It fills order number, name, type, time, amount, fee and card number as soon as the view is
 * created.
 */
package com.ms.smart.fragment.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.bean.DepositDetailBean;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提现
 */

public class DepositDetailFragment extends BaseFragment {
    public static final String PARAM_BEAN = "PARAM_BEAN";

    /**
     * Packs the bean into the arguments that initData reads; without them the fragment cannot fill
     * its views.
     */
    public static DepositDetailFragment newInstance(DepositDetailBean bean) {
        DepositDetailFragment fragment = new DepositDetailFragment();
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
    @ViewInject(R.id.tv_cardno)
    private TextView mTvCardNo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_deposit_detail, container, false);
        // Views are injected before initData writes to them.
        x.view().inject(this, root);
        initData();
        return root;
    }

    private void initData() {
        // Reads the bean back under PARAM_BEAN. Fields are shown as stored, with amount and fee
        // prefixed by ￥.
        DepositDetailBean detailBean = getArguments().getParcelable(PARAM_BEAN);
        mTvOrderNo.setText(detailBean.orderNo);
        mTvtime.setText(detailBean.time);
        mTvType.setText(detailBean.type);
        mTvAmount.setText("￥" + detailBean.amount);
        mTvName.setText(detailBean.name);
        mTvFee.setText("￥" + detailBean.fee);

        // Unlike the daybook detail, the card row stays visible here, and an empty card number
        // only blanks its text.
        if (TextUtils.isEmpty(detailBean.cardNo)) {
            mTvCardNo.setText("");
        } else {
            mTvCardNo.setText(detailBean.cardNo);
        }

    }

}
