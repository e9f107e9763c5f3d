/*
 * Shows one terminal's details from a MyTenantBean passed in through newInstance's arguments. The
 * fields are read under the names MyTerminalFragment.getItemBean fills, so mertyp carries
 * activation status and address carries machine status, and most values are shown as raw text.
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
import com.ms.smart.ryfzs.event.MyTenantBean;

import org.xutils.view.annotation.ViewInject;

/**
 * 终端详情 Fragment
 */
public class MybooklTerminalFragment extends ProgressRyfzsFragment {

    public static final String PARAM_BEAN = "PARAM_BEAN";

    @ViewInject(R.id.tv_name)
    private TextView mTvName;
    @ViewInject(R.id.tv_orderNo)
    private TextView mTvOrderNo;
    @ViewInject(R.id.tv_mertyp)
    private TextView mTvMertyp;
    @ViewInject(R.id.tv_status)
    private TextView mTvStatus;
    @ViewInject(R.id.tv_merphonenumber)
    private TextView mTvMerphonenumber;
    @ViewInject(R.id.tv_applydat)
    private TextView mTvApplydat;
    @ViewInject(R.id.tv_address)
    private TextView mTvAddress;//机器状态
    @ViewInject(R.id.rate_level)
    private TextView mRateLevel;//费率等级
    @ViewInject(R.id.tv_actnam)
    private TextView mTvActnam;//费率类型
    @ViewInject(R.id.tv_priority)
    private TextView mTvPriority;//优选费率
    @ViewInject(R.id.tv_tactics)
    private TextView mTvTactics;//策略组

    @Override
    protected void initData() {
        super.initData();
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        MyTenantBean data = getArguments().getParcelable(PARAM_BEAN);

        // Unlike the tenant screen, mertyp and status are shown as raw server values with no
        // code-to-label mapping.
        mTvActnam.setText(data.actnam);
        mTvName.setText(data.name);
        mTvOrderNo.setText(data.orderNo);
        mTvMertyp.setText(data.mertyp);
        mTvStatus.setText(data.status);
        mTvMerphonenumber.setText(data.merphonenumber);
        mTvApplydat.setText(data.applydat);
        mTvPriority.setText(data.priorityRate);//优选费率
        // Strategy group and rate level are set only when present; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(data.tactics)) {
            mTvTactics.setText(data.tactics);//策略组
        }
        if(!TextUtils.isEmpty(data.level)) {
            mRateLevel.setText(data.level);//费率等级
        }

        // Machine status "0" shows as normal; any other value, including null, shows as disabled.
        if("0".equals(data.address)){
            mTvAddress.setText("正常");//机器状态
        }else{
            mTvAddress.setText("停用");
        }
    }


    @Override
    public void tokenNo() {

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mybook_terminal, container,false);
    }

    /**
     * The bean goes into the arguments under PARAM_BEAN, and initData reads it back from there.
     */
    public static MybooklTerminalFragment newInstance(MyTenantBean bean){
        MybooklTerminalFragment fragment = new MybooklTerminalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_BEAN,bean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
