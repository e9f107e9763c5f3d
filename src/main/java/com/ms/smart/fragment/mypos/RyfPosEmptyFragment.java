/*
 * Empty-state screen with a single action that posts a ToDevListEvent on the default EventBus; any
 * navigation it causes is left to whichever subscriber receives it.
 */
package com.ms.smart.fragment.mypos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.pos.ToDevListEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

public class RyfPosEmptyFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ryf_pos_empty, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Event(R.id.ryf_ts_tv)
    private void clickBind(View view) {
        // Same event as the other empty screen, so one subscriber serves both.
        EventBus.getDefault().post(new ToDevListEvent());
    }
}
