/*
 * Shows one record passed in the launching intent, either an invitation entry or a payment order.
 * initView looks up every view by id and must run first, since initData writes into those fields.
 * initData fills the invite or order text fields according to the runtime type of the "data"
 * extra. It then shows one section and hides the other based on the separate "isOrder" flag.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.bean.INVITERINFOSBean;
import com.ms.smart.bean.PMSTOCKHOLDERRECORDSBean;
import com.ms.smart.view.TitleView;

import java.io.Serializable;

public class DetailVipActivity extends BaseActivity {


    private LinearLayout llInvite, llOrder;
    private TextView tvName, tvPhoneNum, tvInviteTime, tvUpdateTime;//invite data
    private TextView tvOrderNum, tvChargeTime, tvChargeNum;  //orderData

    @Override
    protected int getLayout() {
        return R.layout.activity_detail_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
    }


    private void initView() {
        TitleView tvTitle = (TitleView) findViewById(R.id.titleView);
        tvTitle.init(this);
        llInvite = (LinearLayout) findViewById(R.id.ll_invite);
        llOrder = (LinearLayout) findViewById(R.id.ll_order);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhoneNum = (TextView) findViewById(R.id.tv_phoneNum);
        tvInviteTime = (TextView) findViewById(R.id.tv_inviteTime);
        tvUpdateTime = (TextView) findViewById(R.id.tv_updateTime);

        tvOrderNum = (TextView) findViewById(R.id.tv_orderNum);
        tvChargeTime = (TextView) findViewById(R.id.tv_chargeTime);
        tvChargeNum = (TextView) findViewById(R.id.tv_chargeNum);
    }

    private void initData() {
        // Defaults to false when absent, so the invite section is shown. The flag is read apart
        // from the data type: isOrder true with an INVITERINFOSBean shows an order section whose
        // fields were never set.
        boolean isOrder = getIntent().getBooleanExtra("isOrder", false);
        Serializable serializable = getIntent().getSerializableExtra("data");
        // A null or unrelated extra fails both instanceof checks, leaving every text view at its
        // layout default.
        if (serializable instanceof INVITERINFOSBean) {
            INVITERINFOSBean inviterInfosBean = (INVITERINFOSBean) serializable;
            tvName.setText(inviterInfosBean.getACTNAM());
            tvPhoneNum.setText(inviterInfosBean.getMERPHONENUMBER());
            tvInviteTime.setText(inviterInfosBean.getAPPLYDAT());
            String updateData = inviterInfosBean.getUpgradeDate();
            // Both an empty value and the literal text "null" are skipped, so the field keeps its
            // layout text instead of showing the word.
            if (!TextUtils.isEmpty(updateData)&&!updateData.equals("null")) {
                tvUpdateTime.setText(updateData);
            }
        } else if (serializable instanceof PMSTOCKHOLDERRECORDSBean) {
            PMSTOCKHOLDERRECORDSBean pmStockHolderRecordsBean = (PMSTOCKHOLDERRECORDSBean) serializable;
            tvOrderNum.setText(pmStockHolderRecordsBean.getLOGNO());
            tvChargeTime.setText(pmStockHolderRecordsBean.getRECEIPTDATE());
            String chargeNum = pmStockHolderRecordsBean.getRECEIPTAMT();
            if (!TextUtils.isEmpty(chargeNum)) {
                tvChargeNum.setText(chargeNum);
            }
        }

        if (isOrder) {
            llOrder.setVisibility(View.VISIBLE);
            llInvite.setVisibility(View.GONE);
        } else {
            llOrder.setVisibility(View.GONE);
            llInvite.setVisibility(View.VISIBLE);

        }
    }
}
