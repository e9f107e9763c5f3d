/*
 * Shows one transaction's details from a DaybookDetailBean. newInstance stores the bean as a
 * parcelable argument, and initData reads it back and fills the injected text views. Most fields
 * are shown as given. The rate gets a literal leading 0, and the fee is trimmed, parsed as a long
 * and formatted by ZftUtils.fen2Display.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.DaybookDetailBean;
import com.ms.smart.util.ZftUtils;

import org.xutils.view.annotation.ViewInject;

public class DaybookDetailFragment extends ProgressRyfzsFragment {

    /**
     * Bundle key under which newInstance stores the bean and initData reads it back.
     */
    public static final String PARAM_BEAN = "PARAM_BEAN";
    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_orderNo)
    private TextView mTvOrderNo;
    @ViewInject(R.id.tv_ImplementNumber)
    private TextView mTvImplementNumber;
    @ViewInject(R.id.tv_cardNo)
    private TextView mTvCardNo;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    @ViewInject(R.id.tv_time)
    private TextView mTvTime;
    @ViewInject(R.id.tv_rate)
    private TextView mTvRate;
    @ViewInject(R.id.tv_fee)
    private TextView mTvFee;
    @ViewInject(R.id.tv_serialNumber)
    private TextView mTvSerialNumber;

    public static DaybookDetailFragment newInstance(DaybookDetailBean bean) {
        DaybookDetailFragment fragment = new DaybookDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_daybook_detail_ryfzs, container, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        // The fragment must be created through newInstance; without arguments getArguments()
        // returns null and the bean cannot be read.
        Bundle arguments = getArguments();

        DaybookDetailBean bean = arguments.getParcelable(PARAM_BEAN);
        mTvName.setText(bean.name);
        mTvOrderNo.setText(bean.orderNo);
        mTvImplementNumber.setText(bean.ImplementNumber);
        mTvTime.setText(bean.time);
        mTvSerialNumber.setText(bean.serialNumber);
        if(!TextUtils.isEmpty(bean.cardNo)){
            mTvCardNo.setText(bean.cardNo);
        }else {
            mTvCardNo.setText(bean.cardNo);
        }
        mTvAmount.setText(bean.amount);
        mTvRate.setText("0"+bean.rate);
        // A null fee shows the formatted zero. A fee that is not a whole number after trimming
        // throws NumberFormatException.
        mTvFee.setText(ZftUtils.fen2Display(bean.fee==null?0L:Long.valueOf(bean.fee.trim())));

    }

    @Override
    public void tokenNo() {

    }
}
