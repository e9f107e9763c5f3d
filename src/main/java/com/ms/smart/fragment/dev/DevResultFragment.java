/*
 * Shows the outcome of a transaction from two arguments: a success flag and a message. initData
 * runs from onCreateView after injection and picks the success or failure icon and title. It also
 * loads an advertisement image when InfoContext holds a URL for one.
 */
package com.ms.smart.fragment.dev;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.InfoContext;
import com.squareup.picasso.Picasso;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *交易结果Fragment
 */
public class DevResultFragment extends BaseFragment{
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String EXTRA_MSG = "EXTRA_MSG";
    @ViewInject(R.id.iv_label)
    private ImageView mIvLabel;
    @ViewInject(R.id.tv_result)
    private TextView mTvResult;
    @ViewInject(R.id.iv_ad)
    private ImageView mIvAd;
    @ViewInject(R.id.tv_detail)
    private TextView mTvDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deal_result, container, false);
        x.view().inject(this, view);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getBoolean returns false when EXTRA_RESULT is missing, so a bundle without it is shown
        // as a failure.
        boolean dealResult = bundle.getBoolean(EXTRA_RESULT);
        String msg = bundle.getString(EXTRA_MSG);

        // A null or empty URL skips the Picasso load and leaves mIvAd as the layout set it.
        if (!TextUtils.isEmpty(InfoContext.getInstance().getDealAdUrl())){
            Picasso.with(mActivity).load(InfoContext.getInstance().getDealAdUrl()).into(mIvAd);
        }

        if(dealResult){
            mIvLabel.setImageResource(R.drawable.deal_success);
            mTvResult.setText("交易成功!");
        }else{
            mIvLabel.setImageResource(R.drawable.deal_fail);
            mTvResult.setText("交易失败!");
            // The message is only shown on failure; on success, mTvDetail keeps its layout text.
            mTvDetail.setText(msg);
        }
    }

    @Event(R.id.fl_ad)
    private void clickUpgrade(View view){
    }
}
