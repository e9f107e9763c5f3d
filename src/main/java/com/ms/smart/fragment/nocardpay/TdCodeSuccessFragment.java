/*
 * Shows a payment-received confirmation. newInstance packs an amount in fen and a name into the
 * arguments, and onCreateView injects the views and fills them from those arguments. Both the
 * confirm button and the back key finish the host activity.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.ZftUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收款成功页面
 */
public class TdCodeSuccessFragment extends BaseFragment {

    @ViewInject(R.id.tv_amount_success)
    private TextView mTvAmountSuccess;
    @ViewInject(R.id.tv_name)
    private TextView mTvName;

    // Fragment arguments
    public static final String AMOUNT = "AMOUNT";
    public static final String NAME = "NAME";

    /**
     * 创建Fragment实例
     *
     * @param amount 金额（分）
     * @param name   名称
     */
    public static TdCodeSuccessFragment newInstance(long amount, String name) {
        TdCodeSuccessFragment fragment = new TdCodeSuccessFragment();
        Bundle args = new Bundle();
        args.putLong(AMOUNT, amount);
        args.putString(NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tdcode_success, container, false);
        // Injection must run before initData, which writes into the injected TextViews; without it
        // those fields would still be null.
        x.view().inject(this, contentView);
        initData();

        return contentView;
    }

    private void initData() {
        long amount = getArguments().getLong(AMOUNT);
        String name = getArguments().getString(NAME);
        // The amount is kept as a long in fen until display, where ZftUtils.fen2Display formats it
        // after the yuan sign.
        mTvAmountSuccess.setText("￥" + ZftUtils.fen2Display(amount));
        mTvName.setText(name);
    }

    @Event(R.id.btn_confirm)
    private void clickConfirm(View view){
        mActivity.finish();
    }

    @Override
    public boolean onBackPressedSupport() {
        mActivity.finish();
        // Returning true consumes the back press, so the default fragment pop does not also run
        // after finish.
        return true;
    }
}
