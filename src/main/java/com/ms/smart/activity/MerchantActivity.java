/*
 * Hosts the merchant management screens in one container: on creation it puts a MerchantFragment
 * in R.id.framelayout and starts a location client that reports to a shared MyLocationListener.
 * EventBus events (isUseEventBus returns true) push a member screen on top: each handler hides the
 * merchant fragment, adds the new one and records the step on the back stack, so pressing back
 * pops to the merchant fragment. onDestroy stops the location client and detaches the listener.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.merchant.ToNormalMenberEvent;
import com.ms.smart.event.merchant.ToSuperMemberEvent;
import com.ms.smart.fragment.merchant.MemberListSuperFragment;
import com.ms.smart.fragment.merchant.MerchantFragment;
import com.ms.smart.fragment.merchant.MerchantNormalFragment;
import com.ms.smart.listener.MyLocationListener;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *  商户管理
 */
public class MerchantActivity extends BaseActivity {

    /**
     * Filled by the xUtils injection in onCreate; both event handlers overwrite its text with the
     * title of the screen being pushed.
     */
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    /**
     * Tag under which initMerchant adds the merchant fragment; both event handlers look it up by
     * this tag to hide it, so the three must stay in step.
     */
    public static final String TAG_MERCHANT = "TAG_MERCHANT";
    public static final String TAG_MENBER_NORMAL = "TAG_MENBER_NORMAL";
    public static final String TAG_MENBER_SUPER = "TAG_MENBER_SUPER";

    private FragmentManager mFm;

    //声明LocationClient类对象
    public LocationClient mLocationClient = null;
    //声明定位回调监听器
    public MyLocationListener myListener = new MyLocationListener();

    @Override
    protected int getLayout() {
        return R.layout.activity_merchant;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of mTvTitle, and it also wires clickBack through its
        // @Event annotation.
        x.view().inject(this);

        mFm = getSupportFragmentManager();
        initMerchant();
        initBaiduLBS();
    }

    @Override
    protected void onDestroy() {
        // Stopping and unregistering keeps the client from calling into the listener once the
        // activity is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        super.onDestroy();
    }

    private void initMerchant() {
        FragmentTransaction transaction = mFm.beginTransaction();
        // replace clears whatever the container already holds, such as fragments restored after
        // recreation, before the fresh MerchantFragment goes in.
        transaction.replace(R.id.framelayout, new MerchantFragment(), TAG_MERCHANT);
        transaction.commit();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    /**
     *  百度定位初始化
     */
    private void initBaiduLBS() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开启定位
        initLocation();
        // initLocation runs first so the options are already set when the first request starts.
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        //给定位客户端对象设置定位参数
        option.setScanSpan(1000*60);
        option.setIsNeedAddress(true);

        mLocationClient.setLocOption(option);
    }

    /**
     *  商户主页面跳转
     * @param event
     */
    @Subscribe
    public void onMessageEvent(ToNormalMenberEvent event) {
        mTvTitle.setText("普通会员");
        FragmentTransaction transaction = mFm.beginTransaction();
        // The first two animations play when this screen is pushed; the last two play when back
        // pops it.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // hide rather than replace keeps the merchant fragment's view and state alive, so it
        // reappears unchanged when the back stack pops.
        transaction.hide(mFm.findFragmentByTag(TAG_MERCHANT));
        transaction.add(R.id.framelayout, new MerchantNormalFragment(), TAG_MENBER_NORMAL);
        transaction.addToBackStack(TAG_MENBER_NORMAL);
        transaction.commit();
    }

    /**
     * 超级会员页面跳转
     * @param event
     */
    @Subscribe
    public void onMessageEvent(ToSuperMemberEvent event) {
        // Unlike the normal member screen, the title comes from the event; id and status are
        // handed to the fragment through newInstance.
        mTvTitle.setText(event.desc);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mFm.findFragmentByTag(TAG_MERCHANT));
        transaction.add(R.id.framelayout, MemberListSuperFragment.newInstance(event.id, event.status), TAG_MENBER_SUPER);
        transaction.addToBackStack(TAG_MENBER_SUPER);
        transaction.commit();
    }


}
