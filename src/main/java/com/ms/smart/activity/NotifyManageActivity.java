/*
 * Hosts the notification screens in one fragment container, showing either a message list or a
 * single message, chosen by the EXTRA_FUNC intent extra. In detail mode the content comes from the
 * EXTRA_TITLE, EXTRA_TIME and EXTRA_CONTENT extras. While the list is shown, a ToNotifyDetailEvent
 * received over EventBus can also open a message. In that event path the list is hidden rather
 * than replaced, and the detail sits on the back stack, so going back returns to the list.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.ToNotifyDetailEvent;
import com.ms.smart.fragment.notify.NotifyCenterFragment;
import com.ms.smart.fragment.notify.NotifyDetailFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 消息管理
 */
public class NotifyManageActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private FragmentManager mFm;

    public static final int FUNC_CENTER = 0;
    public static final int FUNC_DETAIL = 1;
    public static final String EXTRA_FUNC = "EXTRA_FUNC";

    public static final String TAG_NOTIFY_CENTER = "TAG_NOTIFY_CENTER";
    public static final String TAG_NOTIFY_DETAIL = "TAG_NOTIFY_DETAIL";

    @Override
    protected int getLayout() {
        return R.layout.activity_notify;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before initData runs because the detail path writes to mTvTitle.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initData();
    }

    private void initData() {
        // A missing extra defaults to the list; any value other than 0 or 1 matches no case and
        // leaves the container empty.
        int func = getIntent().getIntExtra(EXTRA_FUNC, FUNC_CENTER);
        switch (func) {
            case FUNC_CENTER:
                initNotifyCenter();
                break;
            case FUNC_DETAIL:
                initNotifyDetail();
                break;
        }
    }

    private void initNotifyCenter() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, NotifyCenterFragment.newInstance(R.layout.fragment_notify_center), TAG_NOTIFY_CENTER);
        ft.commit();
    }

    private void initNotifyDetail() {
        mTvTitle.setText("消息详情");
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        String time = getIntent().getStringExtra("EXTRA_TIME");
        String content = getIntent().getStringExtra("EXTRA_CONTENT");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, NotifyDetailFragment.newInstance(title, time, content), TAG_NOTIFY_DETAIL);
        ft.commit();
    }

    @Event(R.id.ll_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToNotifyDetailEvent event) {
        mTvTitle.setText("消息详情");
        FragmentTransaction ft = mFm.beginTransaction();
        // The last two animations play when the back stack pops, sliding the detail out and the
        // list back in.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.hide(mFm.findFragmentByTag(TAG_NOTIFY_CENTER));
        ft.add(R.id.framelayout, NotifyDetailFragment.newInstance(event.title, event.time, event.content), TAG_NOTIFY_DETAIL);
        ft.addToBackStack(TAG_NOTIFY_DETAIL);
        ft.commit();
    }
}
