/*
 * Shows two rows for an agent's details. Tapping either posts a DlsBasicRateEvent on the default
 * EventBus carrying TYPE_BASIC or TYPE_RATE, and whatever subscribes decides what to show.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.ryfzs.event.DlsBasicRateEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class DlsDetailsFragment extends BaseFragment{

    /**
     * Codes carried by DlsBasicRateEvent to tell the basic-info row from the rate-info row.
     */
    public static final int TYPE_BASIC = 1001;
    public static final int TYPE_RATE = 1002;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dls_details,container,false);
        x.view().inject(this,view);

        return view;
    }

    @Event({R.id.rl_dls_basic_info,R.id.rl_dls_rate_info})
    private void onViewClicked(View v){
        switch (v.getId()) {
            case R.id.rl_dls_basic_info:
                EventBus.getDefault().post(new DlsBasicRateEvent(TYPE_BASIC));
                break;
            case R.id.rl_dls_rate_info:
                EventBus.getDefault().post(new DlsBasicRateEvent(TYPE_RATE));
                break;
        }
    }
}
