/*
 * Shows one card reader's details from a row map. newInstance copies selected values from the map
 * into the fragment's arguments, and onCreateView injects the views and writes each argument into
 * its label. The only value turned into display text is STATUS; the rest are shown as given.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description:  刷卡器详情
 */
public class DlsDevDetailFragment extends ProgressFragment {


    /**
     * These serve as both map keys and argument keys. RATE_PRIORITY and MERCID are exceptions, as
     * argument keys filled from the map's "PREFERREDRATE" and "ACTNAM" entries.
     */
    private static final String ACTIVESTATUS = "ACTIVESTATUS";
    private static final String PHONENUMBER = "PHONENUMBER";
    private static final String BINDSTATUS = "BINDSTATUS";
    private static final String ISBIND = "ISBIND";
    private static final String MODLE = "MODLE";
    private static final String TERMPHYNO = "TERMPHYNO";
    private static final String RATE = "RATE";
    private static final String STATUS = "STATUS";
    private static final String MERCID = "MERCID";
    private static final String RATE_PRIORITY = "RATE_PRIORITY";
    private static final String STRATEGY_NAME = "STRATEGY_NAME";
    private static final String LEVEL_NAME = "LEVEL_NAME";

    @ViewInject(R.id.tv_sogo_code)
    TextView tvSogoCode;
    @ViewInject(R.id.tv_phone_name)
    TextView tvPhoneName;
    @ViewInject(R.id.tv_bind_state)
    TextView tvBindState;
    @ViewInject(R.id.tv_active_state)
    TextView tvActiveState;
    @ViewInject(R.id.tv_dev_type)
    TextView tvDevType;
    @ViewInject(R.id.tv_dev_code)
    TextView tvDevCode;
    @ViewInject(R.id.tv_rate)
    TextView tvRate;
    @ViewInject(R.id.tv_state)
    TextView tvState;

    @ViewInject(R.id.tv_priority)
    private TextView mTvPriority;

    @ViewInject(R.id.tv_tactics)
    private TextView mTvTactics;

    @ViewInject(R.id.rate_level)
    private TextView mRateLevel;

    /**
     * Any key missing from the map is stored as a null string, and its label is then set to null
     * text.
     */
    public static DlsDevDetailFragment newInstance(Map<String, String> data) {

        DlsDevDetailFragment fragment = new DlsDevDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putString(ACTIVESTATUS, data.get(ACTIVESTATUS));
        bundle.putString(PHONENUMBER, data.get(PHONENUMBER));
        bundle.putString(BINDSTATUS, data.get(BINDSTATUS));
        bundle.putString(ISBIND, data.get(ISBIND));
        bundle.putString(MODLE, data.get(MODLE));
        bundle.putString(RATE, data.get(RATE));
        bundle.putString(RATE_PRIORITY,data.get("PREFERREDRATE"));
        bundle.putString(STATUS, data.get(STATUS));
        bundle.putString(TERMPHYNO, data.get(TERMPHYNO));
        bundle.putString(MERCID,data.get("ACTNAM"));
        bundle.putString(STRATEGY_NAME,data.get(STRATEGY_NAME));
        bundle.putString(LEVEL_NAME,data.get(LEVEL_NAME));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_detail, container, false);

        x.view().inject(this, view);

        initData();

        return view;
    }

    private void initData() {

        // The first label shows the map's "ACTNAM" value, which is stored under MERCID.
        tvSogoCode.setText(getArguments().getString(MERCID));
        tvPhoneName.setText(getArguments().getString(PHONENUMBER));
        tvBindState.setText(getArguments().getString(BINDSTATUS));
        tvActiveState.setText(getArguments().getString(ACTIVESTATUS));
        tvDevType.setText(getArguments().getString(MODLE));
        tvDevCode.setText(getArguments().getString(TERMPHYNO));
        tvRate.setText(getArguments().getString(RATE));
        mTvPriority.setText(getArguments().getString(RATE_PRIORITY));
        mTvTactics.setText(getArguments().getString(STRATEGY_NAME));
        mRateLevel.setText(getArguments().getString(LEVEL_NAME));
        // A STATUS of "0" shows "正常", and every other value shows "不正常".
        String state = getArguments().getString(STATUS).equals("0") ? "正常" : "不正常";
        tvState.setText(state);
    }
}
