/*
 * Shows one merchant's details from a MyTenantBean handed in through the argument bundle that
 * newInstance builds. initData reads that bean, turns the type and status codes into display
 * labels, and copies the other fields in as text.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.event.MyTenantBean;

import org.xutils.view.annotation.ViewInject;

/**
 * 页面tab：显示商家信息
 */

public class MybooklTenantFragment extends ProgressRyfzsFragment {

    /**
     * Bundle key written by newInstance and read by initData; a fragment created without
     * newInstance has no arguments holding the bean.
     */
    public static final String PARAM_BEAN = "PARAM_BEAN";
    @ViewInject(R.id.tv_name)
    private TextView mTvName;//商家名称
    @ViewInject(R.id.tv_orderNo)
    private TextView mTvOrderNo;//开户状态
    @ViewInject(R.id.tv_mertyp)
    private TextView mTvMertyp;//商家类型
    @ViewInject(R.id.tv_status)
    private TextView mTvStatus;//商家状态
    @ViewInject(R.id.tv_merphonenumber)
    private TextView mTvMerphonenumber;//车主手机号码
    @ViewInject(R.id.tv_applydat)
    private TextView mTvApplydat;
    @ViewInject(R.id.tv_address)
    private TextView mTvAddress;
    @ViewInject(R.id.tv_opnbnk)
    private TextView mTvOpnbnk;//开户行名称
    @ViewInject(R.id.tv_actnam)
    private TextView mTvActnam;//开户名称
    @ViewInject(R.id.tv_actno)
    private TextView mTvActno;//开户账号

    @ViewInject(R.id.tv_legalperson)
    private TextView mTvLegalperson;//法人
    @ViewInject(R.id.tv_corporateidentity)
    private TextView mTvCorporateidentity;//发起人身份证id
    @ViewInject(R.id.tv_agentid)
    private TextView mTvAgentId;//渠道商

    @Override
    protected void initData() {
        super.initData();
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        // The bean travels as a Parcelable, so MyTenantBean must implement Parcelable for both the
        // put and the get.
        MyTenantBean data = getArguments().getParcelable(PARAM_BEAN);
        mTvName.setText(data.name);//商家名称
        mTvOrderNo.setText(data.orderNo);//开户状态
        // Merchant type codes 1 to 4 map to fixed labels; any other value, including null, leaves
        // the field blank.
        if("1".equals(data.mertyp)){//商家类型
            mTvMertyp.setText("传统商户");
        }else if("2".equals(data.mertyp)){
            mTvMertyp.setText("手机注册");
        }else if("3".equals(data.mertyp)){
            mTvMertyp.setText("平台注册");
        }else  if("4".equals(data.mertyp)){
            mTvMertyp.setText("商家注册");
        }else{
            mTvMertyp.setText("");
        }

        // Status codes 0, 1, 2 and 4 have their own labels; every other value, such as 3 or null,
        // falls through to the "not approved" label.
        if("0".equals(data.status)){//商家状态
            mTvStatus.setText("开通");
        }else if("1".equals(data.status)){
            mTvStatus.setText("关闭");
        }else if("2".equals(data.status)){
            mTvStatus.setText("审核通过");
        }else if("4".equals(data.status)){
            mTvStatus.setText("黑名单");
        }else {
            mTvStatus.setText("审核未通过");
        }
        mTvMerphonenumber.setText(data.merphonenumber);//车主手机号码
        mTvApplydat.setText(data.applydat);
        mTvAddress.setText(data.address);
        mTvActnam.setText(data.actnam);//开户名称
        mTvOpnbnk.setText(data.opnbnk);//开户行名称
        mTvActno.setText(data.actno);//账号
        mTvOrderNo.setText(data.orderNo);
        mTvLegalperson.setText(data.legalperson);//法人
        mTvCorporateidentity.setText(data.corporateidentity);//发起人身份证id
        mTvAgentId.setText(data.agentid);//渠道商名称
    }

    @Override
    public void tokenNo() {

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mybook_tenant, container, false);
    }

    /**
     * Puts the bean in the arguments bundle under PARAM_BEAN, which the fragment keeps across
     * recreation, so initData can read it again.
     */
    public static MybooklTenantFragment newInstance(MyTenantBean bean){
        MybooklTenantFragment fragment = new MybooklTenantFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_BEAN,bean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
