/*
 * Merchant authentication host. onCreate picks the title from the TAG_TYPE extra and shows an
 * AuthenticationFragment built from that type and the AUTHENTICATON_TYPE extra. When a
 * ToDevListEvent arrives on EventBus, the form is swapped for a DeviceListFragment.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.pos.ToDevListEvent;
import com.ms.smart.fragment.DeviceListFragment;
import com.ms.smart.fragment.auth.AuthenticationFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商户认证类
 */
public class AuthenticationActivity extends BaseActivity {

    public static final String TAG_DEV_LIST = "TAG_DEV_LIST";
    public static final String TAG_EMPTY = "TAG_EMPTY";
    public static final String TAG_DETAIL = "TAG_DETAIL";
    public static final String TAG_TYPE = "TAG_TYPE";

    @ViewInject(R.id.tv_buy)
    private TextView mTvBuy;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager mFm;


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = this.getSupportFragmentManager();
        init();
    }

    @Event(R.id.tv_back)
    private void clickBack(View v) {
        onBackPressed();
    }

    private void init() {
        String type = getIntent().getStringExtra(TAG_TYPE);
        // Only the two known flags set a title. Any other value leaves the title text from the
        // layout.
        switch (type) {
            case "FLAG_AUTHENTICATION":
                mTvTitle.setText("商家认证");
                break;
            case "FLAG_EWM":
                mTvTitle.setText("扫码申请");
                break;
        }
        String aType = getIntent().getStringExtra("AUTHENTICATON_TYPE");
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        // Uses replace with no back stack, so this fragment is the base content of the frame.
        beginTransaction.replace(R.id.framelayout, AuthenticationFragment.newInstance(aType, type), TAG_EMPTY);
        beginTransaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToDevListEvent event) {
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The form is replaced, not hidden, and nothing is added to the back stack. After this
        // switch, back leaves the activity instead of returning to the authentication form.
        beginTransaction.replace(R.id.framelayout, DeviceListFragment.newInstance(1001), TAG_DEV_LIST);
        beginTransaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_authentication;
    }
}
