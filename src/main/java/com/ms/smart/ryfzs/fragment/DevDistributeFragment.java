/*
 * Inflates a screen with two tappable rows and injects click handling through xUtils. A tap on
 * either row posts a StirTypeEvent on the default EventBus, carrying TYPE_STIR or TYPE_LOG, so
 * that subscribers can act on the choice.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.ryfzs.event.StirTypeEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 设备分发
 */

public class DevDistributeFragment extends BaseFragment {

    /**
     * Values carried by StirTypeEvent to tell which row was tapped.
     */
    public static final int TYPE_STIR = 1;
    public static final int TYPE_LOG = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_dev_distribute, null);
        // Injection also registers onViewClicked for the ids in its @Event annotation.
        x.view().inject(this, view);

        return view;
    }

    @Event({R.id.rl_dev_stir, R.id.rl_stir_log})
    private void onViewClicked(View view) {
        // Only the two ids in the @Event annotation reach this method, so there is no default
        // case.
        switch (view.getId()) {

            case R.id.rl_dev_stir:
                EventBus.getDefault().post(new StirTypeEvent(TYPE_STIR));
                break;
            case R.id.rl_stir_log:
                EventBus.getDefault().post(new StirTypeEvent(TYPE_LOG));
                break;
        }

    }


}
