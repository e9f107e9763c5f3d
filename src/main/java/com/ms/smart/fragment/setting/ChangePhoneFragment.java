/*
 * Offers two ways to start a phone number change and, on a tap, posts the matching event to the
 * default EventBus instead of navigating itself: tv_phone posts ToPhoneEvent and tv_bank posts
 * ToPhoneNoEvent.
 */
package com.ms.smart.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.event.setting.ToPhoneEvent;
import com.ms.smart.event.setting.ToPhoneNoEvent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 更换手机号码
 */
public class ChangePhoneFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_phone, container, false);
        // The xUtils injection wires the @Event handlers below to views in this layout, so it must
        // run on the inflated view before the view is returned.
        x.view().inject(this,view);
        return view;
    }

    @Event(value = R.id.tv_phone)
    private void clickPhone(View view){
        EventBus.getDefault().post(new ToPhoneEvent());
    }

    @Event(value = R.id.tv_bank)
    private void clickPhoneNo(View view){
        EventBus.getDefault().post(new ToPhoneNoEvent());
    }
}
