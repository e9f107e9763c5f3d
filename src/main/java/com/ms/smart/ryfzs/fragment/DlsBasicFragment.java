/*
 * Fills the agent profile labels from the DlsInfoContext singleton right after the layout is
 * inflated and injected. It makes no request of its own, so the singleton must already hold the
 * data.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.DlsInfoContext;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DlsBasicFragment extends BaseFragment{
    @ViewInject(R.id.tv_dls_code)
    TextView tvDlsCode;
    @ViewInject(R.id.tv_dls_name)
    TextView tvDlsName;
    @ViewInject(R.id.tv_dls_phone)
    TextView tvDlsPhone;
    @ViewInject(R.id.tv_dls_mail)
    TextView tvDlsMail;
    @ViewInject(R.id.tv_dls_gs_name)
    TextView tvDlsGsName;
    @ViewInject(R.id.tv_dls_gs_address)
    TextView tvDlsGsAddress;
    @ViewInject(R.id.tv_dls_time)
    TextView tvDlsTime;
    @ViewInject(R.id.tv_dls_state)
    TextView tvDlsState;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dls_basic,container,false);
        x.view().inject(this,view);

        initData();

        return view;
    }

    /**
     * Each field is read directly from the shared singleton. A later change to that context is not
     * reflected until the view is recreated.
     */
    private void initData(){
        tvDlsCode.setText(DlsInfoContext.getInstance().getAgentid());
        tvDlsName.setText(DlsInfoContext.getInstance().getAgtnam());
        tvDlsPhone.setText(DlsInfoContext.getInstance().getAgtTel());
        tvDlsMail.setText(DlsInfoContext.getInstance().getEmail());
        tvDlsGsName.setText(DlsInfoContext.getInstance().getIndregnam());
        tvDlsGsAddress.setText(DlsInfoContext.getInstance().getAddress());
        tvDlsTime.setText(DlsInfoContext.getInstance().getApplyDat());

        String status = DlsInfoContext.getInstance().getStatus();

        // An empty or null status leaves the label as the layout has it. "0" shows "开通", and any
        // other value shows "未审核".
        if(!TextUtils.isEmpty(status)){
            if(status.equals("0")){
                tvDlsState.setText("开通");
            }else{
                tvDlsState.setText("未审核");
            }
        }
    }
}
