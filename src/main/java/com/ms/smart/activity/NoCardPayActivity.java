/*
 * Runs a multi-step card-free payment flow inside one container, R.id.framelayout, by swapping
 * fragments. Intent extras choose the first screen. After that, EventBus events posted by the
 * fragments drive each next step: a handler usually hides the current step's fragment, looked up
 * by its tag, and adds the next one with a slide animation and a back-stack entry, so Back returns
 * to the previous step. ToTdcodeEvent stores the order id and QR amount in fields, and
 * DataSynEvent later reads them to check a pushed payment result. The activity also starts a
 * repeating Baidu location client on creation, stops it on destroy, and runs a camera permission
 * check at startup.
 */
package com.ms.smart.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.kjcardmanage.AddCardSuccessEvent;
import com.ms.smart.event.kjcardmanage.ToCreditShortcutEvent;
import com.ms.smart.event.kjcardmanage.ToKjCardAddEvent;
import com.ms.smart.event.kjcardmanage.ToKjH5Event;
import com.ms.smart.event.kjcardmanage.ToKjShortcutEvent;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.DataSynEvent;
import com.ms.smart.event.nocardpay.TdCodeSuccessEvent;
import com.ms.smart.event.nocardpay.ToNocardSubmitEvent;
import com.ms.smart.event.nocardpay.ToShortcutResultEvent;
import com.ms.smart.event.nocardpay.ToTdcodeEvent;
import com.ms.smart.event.nocardpay.ToYlzfOrderEvent;
import com.ms.smart.event.nocardpay.ToYlzfResultEvent;
import com.ms.smart.event.nocardpay.ToZfbH5Event;
import com.ms.smart.fragment.DealResultFragment;
import com.ms.smart.fragment.nocardpay.NocardSubmitFragment;
import com.ms.smart.fragment.nocardpay.ScanChannelFragment;
import com.ms.smart.fragment.nocardpay.TdCodeFragment;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfChannelFragment;
import com.ms.smart.fragment.nocardpay.YlzfCreditShortcutFragment;
import com.ms.smart.fragment.nocardpay.YlzfH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfSelectFragment;
import com.ms.smart.fragment.nocardpay.YlzfShortcutFragment;
import com.ms.smart.fragment.ylkjcardmanage.AddCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlkjAddCardFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlzfShortcutResultFragment;
import com.ms.smart.listener.MyLocationListener;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ZftUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

//通道选择 extra type amount
//银联快捷录入 输入金额、订单录入、选择快捷支付方式 type0/amount
//扫码支付录入 输入金额  type1/amount
//扫码支付 输入金额、 tdcode地址  type2/amount/tdcodeUrl
//银联闪码 输入金额、  type3/amount
@RuntimePermissions
public class NoCardPayActivity extends BaseActivity {
    private static final String TAG = "NoCardPayActivity";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.help_yl)
    private TextView mHelpImage;

    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String TAG_INPUT = "TAG_INPUT";
    public static final String TAG_SUBMIT = "TAG_SUBMIT";
    public static final String TAG_TDCODE_SHOW = "TAG_TDCODE_SHOW";
    public static final String TAG_Channel = "TAG_Channel";
    public static final String TAG_YLZF_ORDER = "TAG_YLZF_ORDER";
    public static final String TAG_YLZF_SHORTCUT = "TAG_YLZF_SHORTCUT";
    public static final String TAG_YLZF_RESULT = "TAG_YLZF_RESULT";
    public static final String TAG_TDCODE_SUCCESS = "TAG_TDCODE_SUCCESS";
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";

    /**
     * Values of mType, read from EXTRA_TYPE, that select the first screen in initNocardInput; they
     * match the type0..type3 notes above the class.
     */
    public static final int TYPE_YLKJ = 0;
    public static final int TYPE_SCAN = 1;
    public static final int TYPE_TDCDE_SHOW = 2;
    public static final int TYPE_YLSM = 3;

    /**
     * Set once in initNocardInput. It is also passed to the help screen as HELP_TAG, and
     * ToNocardSubmitEvent forwards it to NocardSubmitFragment.
     */
    private int mType;
    /**
     * Amount from EXTRA_AMOUNT, 0 when the extra is missing; TdCodeSuccessEvent shows this value
     * in its result screen.
     */
    private long mAmount;
    /**
     * Amount of the most recent ToTdcodeEvent; the DataSynEvent result screen shows this, not
     * mAmount.
     */
    private long mAmountQRCode;
    /**
     * Order id of the most recent ToTdcodeEvent. It stays null until one arrives, so any earlier
     * DataSynEvent takes the mismatch branch.
     */
    private String mLogno;

    /**
     * Assigned in onCreate before initNocardInput, which is the first code to run a transaction on
     * it.
     */
    public FragmentManager mFm;

    /**
     * 像素坐标经纬度定位
     */
    public LocationClient mLocationClient = null;
    public MyLocationListener myListener = new MyLocationListener();

    private Dialog dialog;         //声明对话框类的引用；
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be injected before initViews and initEventHelp touch
        // mTvTitle and mHelpImage, and mFm must be set before initNocardInput commits the first
        // fragment.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nocard_pay);
        x.view().inject(this);
        initViews();
        initEventHelp();
        mFm = getSupportFragmentManager();
        initNocardInput();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nocard_pay;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Sets the title, asks the generated permissions dispatcher for the camera permission, and
     * starts location updates. Because this runs from onCreate, mLocationClient is always created
     * before onDestroy stops it.
     */
    private void initViews() {
        mTvTitle.setText("选择支付通道");
        //打开应用校验相机权限
        NoCardPayActivityPermissionsDispatcher.showCameraWithCheck(NoCardPayActivity.this);
        //初始化像素坐标经纬度定位
        initBaiduLBS();
    }

    /**
     * 像素坐标经纬度定位
     */
    private  void initBaiduLBS(){
        //初始化百度经纬度定位
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before start so that no location callback is missed.
        mLocationClient.registerLocationListener(myListener);
        // Options must be applied before start() for the first request to use them.
        initLocation();
        mLocationClient.start();
    }
    /**
     * Requests bd09ll coordinates with address info and repeats every 60000 ms, which is one fix a
     * minute, until onDestroy stops the client.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();

        //可选，设置返回经纬度坐标类型，默认gcj02
//                    gcj02：国测局坐标；
//                      bd09ll：百度经纬度坐标；
//                      bd09：百度墨卡托坐标；
//                      海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
//                  如果设置为0，则代表单次定位，即仅定位一次，默认为0
//                  如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(60000);

        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    private void initNocardInput() {
        // A missing type falls back to TYPE_YLKJ. A type outside 0..3 matches no case, so no
        // fragment is added and the container stays empty.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_YLKJ);
        mAmount = getIntent().getLongExtra(EXTRA_AMOUNT, 0);
        switch (mType) {
            case TYPE_YLKJ:
                initYlkjChannel();
                break;
            case TYPE_SCAN:
                initScanChannel();
                break;
            case TYPE_TDCDE_SHOW:
                String tdCodeUrl = getIntent().getStringExtra("TDCODE_URL");
                String imgUrl = getIntent().getStringExtra("IMG_URL");
                // The choice depends on null only: a missing IMG_URL selects initTdcode, which
                // passes "" as the image, while an empty-string IMG_URL still goes to
                // initTdcodeImg.
                if (imgUrl == null) {
                    initTdcode(mAmount, tdCodeUrl);
                } else {
                    initTdcodeImg(mAmount, tdCodeUrl, imgUrl);
                }
                break;
            case TYPE_YLSM:
                initYlsmChannel();
                break;
        }
    }

    /**
     * All of the init methods below use replace(), not add(), and skip the back stack, so the
     * first screen is the root: pressing Back there finishes the activity instead of popping a
     * fragment.
     */
    private void initYlsmChannel() {
        mTvTitle.setText("银联云闪付");
        FragmentTransaction ft = mFm.beginTransaction();
        // Uses the same ScanChannelFragment as initScanChannel; only the type argument, TYPE_YLSM
        // rather than TYPE_SCAN, and the title differ.
        ft.replace(R.id.framelayout, ScanChannelFragment.newInstance(mAmount, TYPE_YLSM), TAG_Channel);
        ft.commit();
    }

    private void initEventHelp() {
        mHelpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoCardPayActivity.this, GetherHelpActivity.class);
                // The help screen receives the current mType, so each of the four entry types can
                // show its own help.
                intent.putExtra("HELP_TAG", mType);
                startActivity(intent);
            }
        });
    }

    /**
     * Both TdCode builders register under TAG_TDCODE_SHOW, which the DataSynEvent and
     * TdCodeSuccessEvent handlers later look up to hide the QR screen.
     */
    private void initTdcodeImg(long amount, String tdcodeUrl, String imgUrl) {
        mTvTitle.setText("扫码支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, TdCodeFragment.newInstance(tdcodeUrl, imgUrl, "", amount, 1), TAG_TDCODE_SHOW);
        ft.commit();
    }

    private void initTdcode(long amount, String tdcodeUrl) {
        mTvTitle.setText("扫码支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, TdCodeFragment.newInstance(tdcodeUrl, "", "", amount, 1), TAG_TDCODE_SHOW);
        ft.commit();
    }

    private void initScanChannel() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, ScanChannelFragment.newInstance(mAmount, TYPE_SCAN), TAG_Channel);
        ft.commit();
    }

    private void initYlkjChannel() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout, YlzfChannelFragment.newInstance(mAmount), TAG_Channel);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before stop keeps the listener from receiving further callbacks once the
        // activity is gone.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        // Goes through onBackPressed, so each step added with addToBackStack is popped one at a
        // time before the activity closes.
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToNocardSubmitEvent event) {
        mTvTitle.setText("支付详情");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // This is the only handler that checks for null before hiding; TAG_INPUT is never added by
        // this class itself.
        if (mFm.findFragmentByTag(TAG_INPUT) != null) {
            ft.hide(mFm.findFragmentByTag(TAG_INPUT));
        }
        ft.add(R.id.framelayout, NocardSubmitFragment.newInstance(mType, event.amount), TAG_SUBMIT);
        ft.addToBackStack(TAG_SUBMIT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToTdcodeEvent event) {
        mTvTitle.setText("扫码支付");
        // Saves the order id and amount so that a later DataSynEvent can be matched to this QR
        // code.
        mLogno = event.orderId;
        mAmountQRCode = event.amount;
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Expects the channel fragment registered under TAG_Channel to be present; the same holds
        // for the other handlers that hide a step by tag.
        ft.hide(mFm.findFragmentByTag(TAG_Channel));
        ft.add(R.id.framelayout, TdCodeFragment.newInstance(event.url, event.iconUrl, event.channelTitle, event.amount, event.interfaceType), TAG_TDCODE_SHOW);
        ft.addToBackStack(TAG_TDCODE_SHOW);
        ft.commit();
    }

    /**
     * Handles a pushed payment result for the displayed QR code. It runs on the main thread and
     * commits with state loss allowed, so the result can be shown even after the activity has
     * saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataSynEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_TDCODE_SHOW));
        // The push counts only when both the order number equals mLogno and the push target equals
        // the phone stored in SharedPrefsUtil. PaymentStatus "1" then means success; any other
        // value shows a failure with an empty message.
        if (mLogno != null && mLogno.equals(event.OrderNumber) && event.PushTarget.equals(SharedPrefsUtil.Companion.getInstance().getPhone())) {
            ft.add(R.id.framelayout, DealResultFragment.newInstance(event.PaymentStatus.equals("1"), mAmountQRCode, "", event.OrderNumber), TAG_TDCODE_SHOW);
        } else {
            // A mismatch on either the order or the phone shows a failure for the pushed order
            // number.
            ft.add(R.id.framelayout, DealResultFragment.newInstance(false, mAmountQRCode, "交易订单不一致", event.OrderNumber), TAG_TDCODE_SHOW);
        }
        // The result screen is not put on the back stack, so pressing Back reverses the earlier QR
        // step rather than this one.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows success without checking any order. The amount comes from the intent's mAmount, not
     * mAmountQRCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TdCodeSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_TDCODE_SHOW));
        ft.add(R.id.framelayout, DealResultFragment.newInstance(true, mAmount, "", ""), TAG_TDCODE_SHOW);
        ft.commitAllowingStateLoss();
    }

    /**
     * Entry point of the shortcut branch: channel, then order (TAG_YLZF_ORDER), then one of the
     * three shortcut screens under TAG_YLZF_SHORTCUT, then the result.
     */
    @Subscribe
    public void onMessageEvent(ToYlzfOrderEvent event) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_Channel));
        ft.add(R.id.framelayout, YlzfSelectFragment.newInstance(event.amountL, event.quickPayType, "", "", event.isFalse), TAG_YLZF_ORDER);
        ft.addToBackStack(TAG_YLZF_ORDER);
        ft.commit();
    }

    /**
     * Each of the next three handlers hides the order screen and adds its own fragment under the
     * same TAG_YLZF_SHORTCUT tag, so ToShortcutResultEvent can hide whichever of them is showing.
     */
    @Subscribe
    public void onMessageEvent(ToKjH5Event event) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, YlzfH5Fragment.newInstance(event.amountL, event.creditpic, event.creditactno, "", event.quickpaytype, "", event.isFalse), TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjShortcutEvent event) {
        mTvTitle.setText("输入密码");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, YlzfShortcutFragment.newInstance(event.amountL, event.creditpic, event.issnam, event.crdnam, event.creditactno, "", "", "", event.isFalse), TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToCreditShortcutEvent event) {
        mTvTitle.setText("银行卡信息");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, YlzfCreditShortcutFragment.newInstance(event.amountL, event.creditpic, event.issnam, event.crdnam, event.creditactno, event.channelid, event.quickpaytype, "", event.isFalse), TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    /**
     * Sets the title "支付成功" before looking at event.result.
     */
    @Subscribe
    public void onMessageEvent(ToShortcutResultEvent event) {
        mTvTitle.setText("支付成功");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_SHORTCUT));
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.result, event.orderNumber), TAG_YLZF_RESULT);
        ft.addToBackStack(TAG_YLZF_RESULT);
        ft.commit();
    }

    /**
     * Parses a JSON result string into a success flag, an amount and a message, then shows
     * DealResultFragment under TAG_YLZF_RESULT.
     */
    @Subscribe
    public void onMessageEvent(ToYlzfResultEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        // Defaults apply when a key is missing or parsing fails: failure, amount 0, empty message.
        boolean result = false;
        long amount = 0;
        String failMsg = "";
        try {
            JSONObject object = new JSONObject(event.result);
            if (object.has("respCode")) {
                String respCode = object.getString("respCode");
                // For respCode "W101" the handler pops back to the order step. The flag 1 is
                // POP_BACK_STACK_INCLUSIVE, so the order entry is popped too and the channel
                // screen shows again; the transaction started above is never committed.
                if ("W101".equals(respCode)) {
                    mFm.popBackStack(TAG_YLZF_ORDER, 1);
                    return;
                }
                // respDesc is read only for codes other than "0000". If that key is missing,
                // getString throws and control jumps to the catch, skipping Amount and Status.
                if (!"0000".equals(respCode)) {
                    failMsg = object.getString("respDesc");
                }
            }
            if (object.has("Amount")) {
                String sAmount = object.getString("Amount");
                if (!TextUtils.isEmpty(sAmount)) {
                    // Converted with ZftUtils.input2Fen, and only when the string is non-empty.
                    amount = ZftUtils.input2Fen(sAmount);
                }
            }
            // The checks are independent ifs, but at most one matches a given Status. A match
            // overwrites any respDesc message set above. Example:
            // {"respCode":"0000","Status":"02"} gives result true and the message "已支付".
            if (object.has("Status")) {
                if ("01".equals(object.getString("Status"))) {
                    failMsg = "未支付";
                }
                if ("02".equals(object.getString("Status"))) {
                    result = true;
                    failMsg = "已支付";
                }
                if ("03".equals(object.getString("Status"))) {
                    failMsg = "已退款(全额撤销/冲正)";
                }
                if ("04".equals(object.getString("Status"))) {
                    failMsg = "已过期";
                }
                if ("05".equals(object.getString("Status"))) {
                    failMsg = "已作废";
                }
                if ("06".equals(object.getString("Status"))) {
                    failMsg = "支付中";
                }
                if ("07".equals(object.getString("Status"))) {
                    failMsg = "退款中";
                }
                if ("08".equals(object.getString("Status"))) {
                    failMsg = "已被商户撤销";
                }
                if ("09".equals(object.getString("Status"))) {
                    failMsg = "已被持卡人撤销";
                }
                if ("10".equals(object.getString("Status"))) {
                    // Besides "02", "10" is the only status that sets result to true; every other
                    // status, including unknown ones, leaves result false.
                    result = true;
                    failMsg = "调账-支付成功";
                }
                if ("11".equals(object.getString("Status"))) {
                    failMsg = "调账-退款成功";
                }
                if ("12".equals(object.getString("Status"))) {
                    failMsg = "已退货";
                }
            }
        } catch (JSONException e) {
            // After a parse error the result screen is still added, using whatever values were set
            // before the failure.
            e.printStackTrace();
        }
        ft.add(R.id.framelayout, DealResultFragment.newInstance(result, amount, failMsg, ""), TAG_YLZF_RESULT);
        ft.addToBackStack(TAG_YLZF_RESULT);
        ft.commit();
    }

    /**
     * Card-binding side branch: order, then card add ("TAG_CARD_ADD"), then add success
     * ("TAG_ADD_SUCCESS"). These tags are string literals, not class constants.
     */
    @Subscribe
    public void onMessageEvent(ToKjCardAddEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, new YlkjAddCardFragment(), "TAG_CARD_ADD");
        ft.addToBackStack("TAG_CARD_ADD");
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag("TAG_CARD_ADD"));
        ft.add(R.id.framelayout, new AddCardSuccessFragment(), "TAG_ADD_SUCCESS");
        ft.addToBackStack("TAG_ADD_SUCCESS");
        ft.commit();
    }

    /**
     * Hides the channel screen and opens the H5 page under TAG_UPGRADE_SUCCESS, which ToZfbH5Event
     * later hides.
     */
    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent event) {
        Log.d(TAG, "onMessageEvent: 2222222222222222222"+event.amountL+event.creditpic+event.creditactno+event.orderno);
        mTvTitle.setText("前往支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_Channel));
        ft.add(R.id.framelayout, UpCommitH5Fragment.newInstance(event.amountL, event.creditpic, event.creditactno, event.orderno), TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    /**
     * Hides the H5 page and shows the result without a back-stack entry, committing with state
     * loss allowed like the other result-push handlers.
     */
    @Subscribe
    public void onMessageEvent(ToZfbH5Event event) {
        Log.d(TAG, "onMessageEvent: 收到支付宝成功跳转的消息2222222222222222222");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_SUCCESS));
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.mAmount,event.orderNumber), TAG_YLZF_RESULT);
        ft.commitAllowingStateLoss();
    }

    /**
     * The rationale is skipped: the request proceeds at once without showing anything to the user.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForSD(final PermissionRequest request) {
        request.proceed();
    }

    /**
     * Both denial callbacks only show a toast; the activity keeps running without the permission.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForSD() {
        Toast.makeText(this, "访问位置权限被禁止,请在权限管理器中授权", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForSD() {
        Toast.makeText(this, "访问位置权限被禁止(不再询问),请在权限管理器中授权", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so the generated dispatcher can invoke showCamera or the denial
        // callbacks.
        NoCardPayActivityPermissionsDispatcher.onRequestPermissionsResult(NoCardPayActivity.this, requestCode, grantResults);
    }

    /**
     * Target of showCameraWithCheck. Its body is empty, so granting the permission triggers no
     * further action here.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void showCamera() {

    }
}
