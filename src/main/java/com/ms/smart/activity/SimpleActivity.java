/*
 * Acts as a generic host that reads an int code from EXTRA_FRAGMENT and places one of eight
 * fragments in the frame container, setting a matching title. The swipe-channel and device-list
 * cases also read more extras from the same Intent and pass them to the fragment factory.
 * Separately, it starts a periodic location client on creation and stops it in onDestroy. A help
 * button opens GetherHelpActivity, and a ToBindEvent closes the screen.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.pos.ToBindEvent;
import com.ms.smart.fragment.AboutUsFragment;
import com.ms.smart.fragment.DeviceListFragment;
import com.ms.smart.fragment.RateFragment;
import com.ms.smart.fragment.RecommendFragment;
import com.ms.smart.fragment.SwipeChannelFragment;
import com.ms.smart.fragment.mypos.PosFragment;
import com.ms.smart.fragment.subsidy.CashBackRecordsFragment;
import com.ms.smart.fragment.subsidy.SubsidyRecordsFragment;
import com.ms.smart.listener.MyLocationListener;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SimpleActivity extends BaseActivity {
    private static final String TAG = "SimpleActivity";

    /**
     * Valid values for the EXTRA_FRAGMENT extra; initData maps each one to a single init method.
     */
    public static final int FRAGMNET_ABOUT_US = 0;
    public static final int FRAGMNET_POS = 1;
    public static final int FRAGMNET_DEV_LIST = 2;
    public static final int FRAGMNET_SUBSIDY_RECORDS = 3;
    public static final int FRAGMNET_CASHBACK_RECORDS = 4;
    public static final int FRAGMNET_RECOMMEND = 5;
    public static final int FRAGMNET_SWIPE_CHANEL = 6;
    public static final int FRAGMNET_RATE = 7;
    public static final String EXTRA_FRAGMENT = "EXTRA_FRAGMENT";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    /**
     * Help button; only initSwipeChannel makes it visible, and initEvent wires its click.
     */
    @ViewInject(R.id.help_mpos)
    private TextView mIvHelp;

    @ViewInject(R.id.tv_help)
    private TextView mTvHelp;

    /**
     * Holds the code read from EXTRA_FRAGMENT, or -1 when the extra is missing.
     */
    private int mExtraInt;
    /**
     * Set in initData before any fragment transaction is built.
     */
    private FragmentManager mFm;
    // 定位功能
    public LocationClient mLocationClient = null;
    // 定位逆地理工具类
    public MyLocationListener myListener = new MyLocationListener();


    @Override
    protected int getLayout() {
        return R.layout.activity_simple;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because initData and initEvent use the injected title and help
        // views.
        x.view().inject(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        /**
         * 定位初始化
         */
        initBaiduLBS();
    }

    /**
     * 初始化百度的定位功能
     */
    private void initBaiduLBS() {
        // Uses the application context, so the client holds no reference to this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start so it receives the first fix; onDestroy
        // unregisters the same instance.
        mLocationClient.registerLocationListener(myListener);
        // Options must be applied before start(); initLocation also depends on mLocationClient
        // already being constructed.
        initLocation();
        mLocationClient.start();// 开始定位
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // The scan span is in milliseconds, so 60000 asks for one location update every 60 seconds
        // while the client runs.
        option.setScanSpan(60000);
        // Requests address data with each fix, which the listener's reverse-geocoding role relies
        // on.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    private void initEvent() {
        mIvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SimpleActivity.this, GetherHelpActivity.class);
                // The help screen receives the value 4 under HELP_TAG.
                intent.putExtra("HELP_TAG", 4);
                startActivity(intent);
            }
        });
    }


    private void initData() {
        mFm = getSupportFragmentManager();
        // A missing or unknown code falls through to the default branch, so no fragment is added
        // and the container stays empty.
        mExtraInt = getIntent().getIntExtra(EXTRA_FRAGMENT, -1);
        switch (mExtraInt) {
            case FRAGMNET_ABOUT_US:
                initAboutUs();
                break;
            case FRAGMNET_POS:
                initPos();
                break;
            case FRAGMNET_DEV_LIST:
                initDevList();
                break;
            case FRAGMNET_SUBSIDY_RECORDS:
                initSubsidyRecords();
                break;
            case FRAGMNET_CASHBACK_RECORDS:
                initCashBackRecords();
                break;
            case FRAGMNET_RECOMMEND:
                initRecommend();
                break;
            case FRAGMNET_SWIPE_CHANEL:
                initSwipeChannel();
                break;
            case FRAGMNET_RATE:
                initRate();
                break;
            default:
                break;
        }

    }

    private void initRate() {
        mTvTitle.setText("结算费率");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // Every branch uses replace without a back-stack entry, so each screen shows exactly one
        // fragment and Back closes the activity.
        fragmentTransaction.replace(R.id.framelayout, new RateFragment());
        fragmentTransaction.commit();

    }

    private void initSwipeChannel() {
        mTvTitle.setText("支付通道选择");
        mIvHelp.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        // Each extra has a fallback: the amount and posBuild default to 0, while termname and the
        // EXTRA_BLUETOOTH string are null when absent.
        long amount = getIntent().getLongExtra("EXTRA_AMOUNT", 0);
        int posBuild = getIntent().getIntExtra("EXTRA_POSBUILD", 0);
        String termname = getIntent().getStringExtra("EXTRA_TERMNAME");
        String stringExtra = getIntent().getStringExtra("EXTRA_BLUETOOTH");
        Log.d(TAG, "initSwipeChannel: stringExtra 8888888 = " + stringExtra + "   termname = " + termname);
        // The argument order here differs from the order the extras are read: amount, posBuild,
        // then the EXTRA_BLUETOOTH string, then termname.
        fragmentTransaction.replace(R.id.framelayout, SwipeChannelFragment.newInstance(amount, posBuild, stringExtra, termname));
        fragmentTransaction.commit();

    }

    private void initRecommend() {
        mTvTitle.setText("联系服务商");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new RecommendFragment());
        fragmentTransaction.commit();
    }

    private void initCashBackRecords() {
        mTvTitle.setText("返现明细");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new CashBackRecordsFragment());
        fragmentTransaction.commit();
    }

    private void initSubsidyRecords() {
        mTvTitle.setText("补贴金明细");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new SubsidyRecordsFragment());
        fragmentTransaction.commit();
    }

    private void initDevList() {
        mTvTitle.setText("设备列表");
        // Defaults to 1000 when the caller sets no EXTRA_FUNC; the value is passed straight to
        // DeviceListFragment.
        int func = getIntent().getIntExtra("EXTRA_FUNC", 1000);
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, DeviceListFragment.newInstance(func));
        fragmentTransaction.commit();
    }

    private void initPos() {
        mTvTitle.setText("我的设备");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new PosFragment());
        fragmentTransaction.commit();
    }

    private void initAboutUs() {
        mTvTitle.setText("关于我们");
        FragmentTransaction fragmentTransaction = mFm.beginTransaction();
        fragmentTransaction.replace(R.id.framelayout, new AboutUsFragment());
        fragmentTransaction.commit();
    }

    @Event(R.id.ib_back)
    private void clickBack(View view) {
        // Calls finish directly, because this host keeps no fragment back stack to pop.
        finish();
    }

    @Subscribe
    public void onMessageEvent(ToBindEvent event) {
        // Any ToBindEvent posted while this activity is subscribed closes it, whichever fragment
        // it is showing.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the location client was never created; the listener
        // is unregistered before the client stops, and both happen before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

}
