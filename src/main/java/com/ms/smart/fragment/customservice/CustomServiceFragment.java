/*
 * Menu fragment whose row clicks are bound by xUtils injection of its @Event methods onto the
 * inflated layout. Each handler passes the host activity to the CYVELIXConfig singleton to open
 * the matching screen.
 */
package com.ms.smart.fragment.customservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.init.CYVELIXConfig;
import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;

import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * Each row opens a CYVELIXConfig screen: help center, feedback form, feedback list or chat. Back
 * closes the hosting activity.
 */
public class CustomServiceFragment extends BaseFragment {
    private static final String TAG = "CustomServiceFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_service, container, false);
        // Binds each @Event method to its view id in this layout; without this call, no row
        // responds.
        x.view().inject(this, view);
        return view;
    }

    @Event(R.id.rl_help)
    private void clickHelp(View view) {
        CYVELIXConfig.INSTANCE.startHelpCenterActivity(mActivity,0);

    }

    @Event(R.id.rl_feedback)
    private void clickFeedBack(View view) {
        CYVELIXConfig.INSTANCE.startFeedBackActivity(mActivity);
    }

    /**
     * Records are opened from tv_tracking_record, a separate view from the feedback row, which
     * opens the form rather than the list.
     */
    @Event(R.id.tv_tracking_record)
    private void clickRecords(View view) {
        CYVELIXConfig.INSTANCE.startFeedBackListActivity(mActivity);

    }

    @Event(R.id.rl_chat)
    private void clickChat(View view) {
        CYVELIXConfig.INSTANCE.startZaldaRixActivity(mActivity);

    }

    @Event(R.id.tv_back)
    private void clickBack(View view) {
        mActivity.finish();
    }

}
