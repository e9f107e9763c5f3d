/*
 * Hosts the cashier screen. It first shows PublickCounterFragment for the order given in the
 * intent, then swaps in a payment page or a QR code page when EventBus events ask for them, and
 * finishes when a payment-result sync says to. The later fragments hide the order fragment and go
 * on the back stack, so Back returns to it, while Back on the order fragment asks for confirmation
 * before leaving. Location updates start in onCreate, the listener is unregistered in onStop and
 * the client is stopped in onDestroy.
 */
package com.ms.smart.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.event.DealResultEvent;
import com.ms.smart.event.ToQrCodeEvent;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.fragment.nocardpay.TdCodeFragment;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.shop.PublickCounterFragment;
import com.ms.smart.listener.MyLocationListener;
import com.ms.smart.util.DateUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.view.webview.FileImageUpload;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收银台
 */
public class PublickCounterActivity extends BaseActivity {

    /**
     * TAG_PARAM and TAG_PAYTYPE are intent extra keys read in initData. TAG_ORDER_PAY tags the
     * base fragment that the event handlers look up again.
     */
    public static final String TAG_PARAM = "TAG_PARAM";
    public static final String TAG = "PublickCounterActivity";
    public static final String TAG_PAYTYPE = "TAG_PAYTYPE";
    public static final String TAG_ORDER_PAY = "TAG_ORDER_PAY";

    @ViewInject(R.id.iv_back)
    private ImageView mIvBack;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_view_orders)
    private TextView mTvOrders;
    private FragmentManager mFm;
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initData, which writes to mTvTitle, and the @ViewInject fields
        // stay null until x.view().inject fills them.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initData();
        initBaiduLBS();
    }

    private void initBaiduLBS() {
        mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Options are set before start() so that the first request already uses them.
        initLocation();
        mLocationClient.start();
    }

    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // Set to 300000 ms, which is one location request every five minutes; the inline note says
        // intervals below 1000 ms would not repeat.
        int span=300000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        mLocationClient.setLocOption(option);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_public;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the listener is removed here. The client itself keeps running until onDestroy stops
        // it.
        mLocationClient.unRegisterLocationListener(myListener);
    }
    /**
     * These tags name both the fragment and its back-stack entry for the payment page and the QR
     * code page.
     */
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    public static final String TAG_TDCODE_SHOW = "TAG_TDCODE_SHOW";
    @ViewInject(R.id.tv_countNum)
    private TextView tvCount;


    private void initData() {
        mTvTitle.setText("支付方式");
        String orderno = getIntent().getStringExtra(TAG_PARAM);
        String payType = getIntent().getStringExtra(TAG_PAYTYPE);
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        // payType and orderno are null if the extras were not supplied, and they pass straight to
        // the fragment.
        PublickCounterFragment payFragment = PublickCounterFragment.newInstance(payType,orderno);
        beginTransaction.add(R.id.framelayout, payFragment, TAG_ORDER_PAY);
        // This first fragment is not put on the back stack, so Back while it is showing goes to
        // the confirm dialog in onBackPressed.
        beginTransaction.commit();

    }


    /**
     * 设置倒计时显示
     * @param milliseconds
     */
    public void setCountTime(String milliseconds) {
        // milliseconds must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise; for example "90000" is parsed and formatted by DateUtil.formatRunTime.
        if (tvCount != null)
            tvCount.setText(DateUtil.formatRunTime(Long.valueOf(milliseconds)));
    }


    /**
     * With no threadMode, EventBus runs this handler on the thread that posted the event.
     */
    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent event) {
        mTvTitle.setText("前往支付");
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hiding rather than replacing keeps the order fragment and its state, so popping the back
        // stack shows it again.
        beginTransaction.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        UpCommitH5Fragment payFragment = UpCommitH5Fragment.newInstance(event.amountL, event.creditpic, event.creditactno,  event.orderno);
        beginTransaction.add(R.id.framelayout, payFragment, TAG_UPGRADE_SUCCESS);
        // Putting this on the back stack lets Back take it off through super.onBackPressed, which
        // shows the hidden order fragment again.
        beginTransaction.addToBackStack(TAG_UPGRADE_SUCCESS);
        beginTransaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToQrCodeEvent event) {
        mTvTitle.setText("扫码支付");
        // The choice depends only on null: a null imgUrl gives the plain QR page built from url,
        // and any non-null value, even an empty string, gives the image variant.
        if (event.imgUrl==null){//二维码图片为空
            initTdcode(event.amountL, event.url);
        }else {
            initTdcodeImg(event.amountL, event.url, event.imgUrl);
        }
    }

    /**
     * 带图片的二维码支付
     *
     * @param amountL
     * @param creditactno
     * @param imgUrl
     */
    private void initTdcodeImg(long amountL, String creditactno, String imgUrl) {
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        beginTransaction.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        // The creditactno parameter carries event.url here, and it is passed together with imgUrl.
        // The trailing arguments match those in initTdcode.
        TdCodeFragment dfragment = TdCodeFragment.newInstance(creditactno, imgUrl, "", amountL, 1);
        beginTransaction.add(R.id.framelayout, dfragment, TAG_TDCODE_SHOW);
        beginTransaction.addToBackStack(TAG_TDCODE_SHOW);
        beginTransaction.commit();
    }

    /**
     * 不带图片的二维码支付
     * @param amountL
     * @param url
     */
    private void initTdcode(long amountL, String url) {
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        beginTransaction.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        // No image is passed here, so the fragment gets empty strings for both image and third
        // arguments.
        TdCodeFragment tdcodeFragment = TdCodeFragment.newInstance(url, "", "", amountL, 1);
        beginTransaction.add(R.id.framelayout, tdcodeFragment, TAG_TDCODE_SHOW);
        beginTransaction.addToBackStack(TAG_TDCODE_SHOW);
        beginTransaction.commit();
    }


    /**
     * 支付结果同步
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataSynEvent event) {
        // MAIN thread mode is needed because ResultDispose may show a toast and finish the
        // activity.
        ResultDispose(event.resultJson);
    }

    /**
     * 根据结果中的forwardType进行处理
     * h5: 通知结果并关闭
     * APP: 通知结果、提示支付成功并关闭
     * @param json
     */
    private void ResultDispose(String json) {
        Log.d(TAG, "结果处理=" + json);

        // The map starts empty, so if parsing fails forwardType is null and the method returns
        // without acting.
        Map<String, String> stringStringMap = new HashMap<>();
        try {
            stringStringMap = FileImageUpload.jsonToObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String forwardType = stringStringMap.get("forwardType");
        if (TextUtils.isEmpty(forwardType)) {//为空及不跳转
            return;
        }
        if (TextUtils.isEmpty(forwardType)) {//为空及不跳转
            return;
        }
        // The match is exact: only "h5" and "APP" act. For example, "H5" or "app" falls to default
        // and the screen stays open.
        switch (forwardType) {
            case "h5":
                // Both acting branches post the raw json in a DealResultEvent before finishing, so
                // subscribers receive the full result.
                EventBus.getDefault().post(new DealResultEvent(json));
                finish();
                break;
            case "APP":
                EventBus.getDefault().post(new DealResultEvent(json));
                ToastUtils.showShortToast(BaseApplication.getContext(),"支付成功");
                finish();
                break;
            default:
                break;
        }

    }

    @Event(value = R.id.iv_back)
    private void clickBack(View view) {
        // 重写了一次返回方法
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 获取当前的fragment
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.framelayout);
        // findFragmentById returns the topmost fragment in the container, so the dialog appears
        // only when the order fragment is on top and not hidden under a payment or QR page.
        if(fragment instanceof PublickCounterFragment){
            // 提示是否继续
            new XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asConfirm("温馨提示", "交易尚未完成,请不要离开当前页面?",
                            "等待完成", "确认离开",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Confirming finishes the whole activity instead of popping a
                                    // fragment.
                                    finish();
                                }
                            }, null, false)
                    .show();
        }else {
            // Otherwise the top payment or QR fragment is popped, which shows the order fragment
            // again.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initBaiduLBS.
        mLocationClient.stop();

    }

}
