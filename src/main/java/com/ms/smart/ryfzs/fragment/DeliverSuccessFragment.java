/*
 * Shows a fixed shipment-success message and a button that returns to the previous screen.
 * onCreateView inflates the layout, lets xUtils inject the annotated view and click handler, then
 * sets the tip text; clickSubmit calls the activity's onBackPressed.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DeliverSuccessFragment extends BaseFragment {
    @ViewInject(R.id.tv_tip)
    private TextView tvInfo;

    public DeliverSuccessFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success_ryfzs, container, false);
        // Injection must run before initViews, which writes to the injected tvInfo.
        x.view().inject(this, view);
        initViews();
        return view;
    }

    private void initViews(){
        tvInfo.setText("发货成功!");
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View v) {
        mActivity.onBackPressed();
    }




}
