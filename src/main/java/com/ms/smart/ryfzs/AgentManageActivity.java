/*
 * Opens in one of two modes chosen by the EXTRA_TYPE int extra. TYPE_MANAGE shows the
 * agent-management fragment with the add-subordinate button. TYPE_DISTRIBUTE shows the
 * device-distribution fragment with that button hidden. The mode is kept in type so the back arrow
 * can restore the matching title. Event-bus messages are turned into navigation: a DlsSearchEvent
 * opens the agent list with the search fields as extras, and a StirTypeEvent opens the transfer
 * screen or its log.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.activity.DlsDevStirActivity;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.event.DlsSearchEvent;
import com.ms.smart.ryfzs.event.StirTypeEvent;
import com.ms.smart.ryfzs.fragment.DevDistributeFragment;
import com.ms.smart.ryfzs.fragment.DlsMangerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AgentManageActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager mFm;
    private int type ;
    public static final int TYPE_MANAGE = 1;
    public static final int TYPE_DISTRIBUTE = 2;
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    @ViewInject(R.id.tv_add_subordinate)
    private TextView mAddSubordinate;
    public static final String TAG_MAGER ="TAG_MAGER";
    public static final String TAG_DLS_LIST ="TAG_DLS_LIST";

    @Override
    protected int getLayout() {
        return R.layout.activity_home_manage_distribute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    private void initDate() {
        // Defaults to 0 when the extra is absent. A value of 0, or any value not listed below,
        // matches no case, so no fragment is added and the title is never set here.
        type = getIntent().getIntExtra(EXTRA_TYPE,0);
        switch (type) {
            case TYPE_MANAGE:
                mAddSubordinate.setText("开设下级");
                initManage();
                break;
            case TYPE_DISTRIBUTE:
                mAddSubordinate.setVisibility(View.GONE);
                initDistribute();
                break;
        }
    }

    private void initDistribute() {
        mTvTitle.setText("机具划拨");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout,new DevDistributeFragment(),TAG_MAGER);
        transaction.commit();
    }

    private void initManage() {
        mTvTitle.setText("代理商管理");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.replace(R.id.framelayout,new DlsMangerFragment(),TAG_MAGER);
        transaction.commit();
    }

    @Event(R.id.iv_back)
    private void click(View view) {
        // Restores the title for the current mode before popping. In manage mode the
        // add-subordinate button is also made visible again; distribute mode leaves it hidden, as
        // initDate set it.
        switch (type) {
            case TYPE_MANAGE:
                mTvTitle.setText("代理商管理");
                mAddSubordinate.setVisibility(View.VISIBLE);
                break;
            case TYPE_DISTRIBUTE:
                mTvTitle.setText("机具划拨");
                break;
        }
        onBackPressed();
    }

    /**
     * Opens the add-subordinate flow as a new activity on top. This screen stays underneath and
     * shows again when that flow is backed out of, or after the agent list it opens on success is
     * closed.
     */
    @Event(R.id.tv_add_subordinate)
    private void clickSd(View view) {
        startActivity(new Intent(this,AddSubordinateActivity.class));
    }

    @Subscribe
    public void onMessageEvent(DlsSearchEvent dlsEvent) {//代理商搜索
        String startTimeStr = dlsEvent.startTime;
        String endTimeStr = dlsEvent.endTime;

        // Dates are sent only as a pair. If either one is empty, both become empty strings; for
        // example, a filled start time with an empty end time is sent as START_TIME "" and
        // END_TIME "". The agent code and phone are passed through unchanged.
        if(TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr)) {
            startTimeStr = "";
            endTimeStr = "";
        }

        Intent intent = new Intent(this, DlsListActivity.class);
        intent.putExtra("DLS_CODE", dlsEvent.dlsCode);
        intent.putExtra("DLS_PHONE", dlsEvent.phone);
        intent.putExtra("START_TIME", startTimeStr);
        intent.putExtra("END_TIME", endTimeStr);
        startActivity(intent);

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(StirTypeEvent event) {
        Intent intent = null;
        switch (event.type) {
            case 1:
                intent = new Intent(this, DlsDevStirActivity.class);
                break;
            case 2:
                intent = new Intent(this, DlsDevStirLogActivity.class);
                break;
        }
        startActivity(intent);
    }
}
