/*
 * Shows one order's details. It reads seven string extras from the launching intent and passes
 * them, in a fixed order, to OrderDetailFragment.newInstance, which fills the frame layout. No
 * other state is kept, and the back button finishes the activity.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.OrderDetailFragment;

import org.xutils.view.annotation.Event;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {


    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFm = getSupportFragmentManager();
        initOrderDetail();
    }

    private void initOrderDetail() {
        Intent intent = getIntent();
        // The keys must match the ones the caller puts; an absent key yields null, which is passed
        // on to the fragment as is.
        String orderNo = intent.getStringExtra("ORDER_NO");
        String receiverName = intent.getStringExtra("RECEIVER_NAME");
        String receiverPhone = intent.getStringExtra("RECEIVER_PHONE");
        String receiverAddr = intent.getStringExtra("RECEIVER_ADDR");
        String receiverDeliverInfo = intent.getStringExtra("RECEIVER_DELIVER_INFO");
        String createDate = intent.getStringExtra("CREATE_DATE");
        String payDate = intent.getStringExtra("PAY_DATE");
        FragmentTransaction transaction = mFm.beginTransaction();
        Fragment orderDetailFragment = OrderDetailFragment.newInstance(orderNo, receiverName, receiverPhone, receiverAddr, receiverDeliverInfo, createDate, payDate);
        // Replace is used without a tag or a back-stack entry, so the fragment lives and dies with
        // the activity.
        transaction.replace(R.id.framelayout, orderDetailFragment);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Event(2131296960)
    private void clickBack(View view) {
        // Finishing is used rather than popping, since the fragment was never on the back stack.
        finish();
    }
}
