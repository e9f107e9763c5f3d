/*
 * Hosts the shop checkout flow in one activity, stacking fragments in R.id.framelayout and
 * retitling the header for each step. initData places the first page, a payment page or a success
 * page, under TAG_ORDER_PAY. After that, EventBus events posted by the fragments drive each move:
 * a handler hides the fragment found under one tag, adds the next page under another tag and
 * usually pushes the transaction on the back stack, so Back shows the hidden page again. The tags
 * are the shared state, so a handler only finds its page to hide if an earlier step added a page
 * under that tag. A Baidu LocationClient runs alongside: it starts in onCreate, stops in onStop
 * and starts again in onRestart.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ms.smart.event.nocardpay.TdCodeSuccessEvent;
import com.ms.smart.event.nocardpay.ToPromoterEvent;
import com.ms.smart.event.nocardpay.ToShortcutResultEvent;
import com.ms.smart.event.nocardpay.ToZfbH5Event;
import com.ms.smart.event.shop.OrderPayEvent;
import com.ms.smart.event.shop.ReceiverSucessEvent;
import com.ms.smart.event.shop.ShopSuccessEvent;
import com.ms.smart.event.shop.ToOrderSubmitEvent;
import com.ms.smart.event.shop.ToPayEvent;
import com.ms.smart.event.shop.ToPosDetailEvent;
import com.ms.smart.event.shop.ToReceiverEvent;
import com.ms.smart.event.shop.ToWxCodeEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.DealResultFragment;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfCreditShortcutFragment;
import com.ms.smart.fragment.nocardpay.YlzfH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfSelectFragment;
import com.ms.smart.fragment.nocardpay.YlzfShortcutFragment;
import com.ms.smart.fragment.shop.OrderSubmitFragment;
import com.ms.smart.fragment.shop.OrdersFragment;
import com.ms.smart.fragment.shop.PosDetailFragment;
import com.ms.smart.fragment.shop.ReceiverFragment;
import com.ms.smart.fragment.shop.ReceiverSuccessFragment;
import com.ms.smart.fragment.shop.ShopHomeFragment;
import com.ms.smart.fragment.shop.ShopPayFragment;
import com.ms.smart.fragment.shop.ShopSuccessFragment;
import com.ms.smart.fragment.shop.ShopWxFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.AddCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlkjAddCardFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlzfShortcutResultFragment;
import com.ms.smart.listener.MyLocationListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @说明 app商城
 */

public class ShopActivity extends BaseActivity {

    public static final String TAG = "ShopActivity";

    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    public static final int FUNC_HOME = 0; //首页
    public static final int FUNC_ORDERS = 1; //查看订单
    /**
     * Intent extra read by initData and handed to ShopPayFragment.newInstance, the same factory
     * argument that toPay and toOrderPay fill with an order number.
     */
    public static final String EXTRA_DEVICENMAE = "EXTRA_DEVICENMAE"; //传递的设备名称

    @ViewInject(R.id.iv_back) //返回
    private ImageView mIvBack;
    @ViewInject(R.id.tv_title) //标题
    private TextView mTvTitle;
    @ViewInject(R.id.tv_view_orders) //查看订单
    private TextView mTvOrders;


    /**
     * Each TAG_ constant serves both as the fragment tag given to add and as the back stack entry
     * name. Handlers look pages up by these strings to hide them, so a page must be added under
     * the exact tag a later handler searches for. Some tags are shared: TAG_UPGRADE_SUCCESS holds
     * the upgrade result, the H5 purchase page and the H5 payment page.
     */
    public static final String TAG_HOME = "TAG_HOME"; //首页
    public static final String TAG_POS_DETAIL = "TAG_POS_DETAIL"; //pos机详情
    public static final String TAG_ORDER_PAY = "TAG_ORDER_PAY"; //订单支付
    public static final String TAG_RECEIVER = "TAG_RECEIVER"; //收货人信息
    public static final String TAG_ORDERS = "TAG_ORDERS"; //订单列表
    public static final String TAG_WX_CODE = "TAG_WX_CODE"; //微信扫码页
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    /**
     * Also used by initData as an intent extra key; the value "paySuccess" there opens the success
     * page directly.
     */
    public static final String TAG_PAY_SUCCESS = "TAG_PAY_SUCCESS"; // 支付成功
    public static final String TAG_RECEIVER_SUCCESS = "TAG_RECEIVER_SUCCESS";
    public static final String TAG_ORDER_SUBMIT="TAG_ORDER_SUBMIT";//提交订单
    public static final String TAG_YLZF_ORDER = "TAG_YLZF_ORDER";//银联H5快捷支付快捷选择页
    public static final String TAG_YLZF_SHORTCUT = "TAG_YLZF_SHORTCUT";//银联H5快捷支付
    public static final String TAG_YLZF_RESULT = "TAG_YLZF_RESULT";
    public static final String TAG_CARD_ADD = "TAG_CARD_ADD";

    /**
     * Set in onCreate before initData, which needs it to place the first page.
     */
    private FragmentManager mFm;
    /**
     * Created in initBaiduLBS from onCreate, which runs before onStop and onRestart use it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Built with the activity so the same listener instance is registered in initBaiduLBS and
     * onRestart and unregistered in onStop.
     */
    public MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields and binds the @Event click handlers; it must run before
        // initData, which writes to mTvOrders and mTvTitle.
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initData();
        initBaiduLBS();
    }

    /**
     * 百度地图获取地址
     */
    private void initBaiduLBS() {
        // The application context is passed so the client is not tied to this activity instance.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Options are applied before start so the first request already uses the interval,
        // coordinate and address settings.
        initLocation();
        //开始定位
        mLocationClient.start();
    }

    /**
     * 百度地址设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // In milliseconds: 300000 / 1000 = 300 s, well above the 1000 ms minimum noted below, so
        // periodic requests stay enabled.
        int span = 300000;//5分钟定位一次
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        mLocationClient.setLocOption(option);//需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The listener is detached before stopping so no callbacks arrive while the activity is
        // not visible; onRestart reverses both steps.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only reached after onStop, so this re-registers the listener removed there and resumes
        // the periodic requests.
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // Null when the caller set no such extra; it is passed to ShopPayFragment unchanged.
        String devicenMame = getIntent().getStringExtra(EXTRA_DEVICENMAE);
        String tagPaySuccess = getIntent().getStringExtra(TAG_PAY_SUCCESS);
        // The constant is placed first in equals so a missing extra (null) simply falls into the
        // payment branch.
        if ("paySuccess".equals(tagPaySuccess)) {
            //直接显示支付成功

            //隐藏查看订单
            mTvOrders.setVisibility(View.GONE);
            mTvTitle.setText("支付成功");
            FragmentTransaction ft = mFm.beginTransaction();
            // The success page is registered under TAG_ORDER_PAY, not TAG_PAY_SUCCESS, so handlers
            // that hide TAG_ORDER_PAY still find this root page.
            ft.add(R.id.framelayout, new ShopSuccessFragment(), TAG_ORDER_PAY);
            // The first page is not added to the back stack, so Back from it has no fragment entry
            // to pop and leaves the activity.
            ft.commit();

        } else {
            //隐藏查看订单
            mTvOrders.setVisibility(View.GONE);
            mTvTitle.setText("支付方式");
            FragmentTransaction ft = mFm.beginTransaction();
            // The payment page becomes the root that the WeChat code, quick pay, H5 scan and
            // success handlers hide when they add their page.
            ft.add(R.id.framelayout, ShopPayFragment.newInstance(devicenMame), TAG_ORDER_PAY);
            ft.commit();
        }
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        // Delegates to the system back handling, which pops the latest back stack entry and so
        // shows again the fragment that entry hid.
        onBackPressed();
    }

    @Event(R.id.tv_view_orders)
    private void clickOrders(View view) {
        // initOrders adds the order list on top of whatever is shown, without hiding it or pushing
        // a back stack entry.
        initOrders();
    }

    @Subscribe
    public void onMessageEvent(ToPosDetailEvent e) {
        toPosDetail(e.productId);
    }

    @Subscribe
    public void onMessageEvent(ToOrderSubmitEvent e) {
        toOrderSubmit(e.id,e.url,e.name,e.desc,e.price);
    }

    @Subscribe
    public void onMessageEvent(ToPayEvent e) {
        // An empty amount counts as zero; otherwise the string must parse as a whole number, so
        // "0" goes to the success page, "1500" to the payment page, and a value like "15.00" makes
        // Long.parseLong throw NumberFormatException.
        long l = TextUtils.isEmpty(e.amount) ? 0 : Long.parseLong(e.amount);
        if (l == 0) {
            toShopSuccess();
        } else {
            toPay(e.orderNo, e.amount);
        }
    }

    @Subscribe
    public void onMessageEvent(OrderPayEvent e) {
        toOrderPay(e.orderNo, e.amount);
    }

    @Subscribe
    public void onMessageEvent(ToReceiverEvent e) {
        // Only ADD and EDIT open the address form; any other func value is ignored.
        switch (e.func) {
            case ADD:
                toReceiverAdd();
                break;
            case EDIT:
                toReceiverEdit();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(ReceiverSucessEvent e) {
        toReceiverSuccess(e.msg);
    }

    @Subscribe
    public void onMessageEvent(ShopSuccessEvent e) {
        mTvTitle.setText("支付成功");
        mTvOrders.setVisibility(View.GONE);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides the root payment page; the new result page is pushed so Back returns to it.
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        // Unlike toShopSuccess, the result here is DealResultFragment, filled with the amount,
        // message and order number carried by the event.
        ft.add(R.id.framelayout, DealResultFragment.newInstance(true, e.amount, e.msg, e.OrderNumber), TAG_PAY_SUCCESS);
        ft.addToBackStack(TAG_PAY_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToWxCodeEvent e) {
        toWxCode(e.amount, e.url);
    }

    @Subscribe
    public void onMessageEvent(TdCodeSuccessEvent e) {
        // A successful QR code payment shows the same success page as a zero-amount order.
        toShopSuccess();
    }

    private void toWxCode(String amount, String url) {
        mTvTitle.setText("扫码支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        ft.add(R.id.framelayout, ShopWxFragment.newInstance(url, amount), TAG_WX_CODE);
        ft.addToBackStack(TAG_WX_CODE);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent e) {
        mTvTitle.setText("购买成功");

        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides the order submission page; the upgrade result covers it and Back shows it again.
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_SUBMIT));
        ft.add(R.id.framelayout, UpgradeSuccessFragment.newInstance(e.msg), TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjH5Event e) {
        mTvTitle.setText("机具购买");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_SUBMIT));
        // The H5 purchase page is stored under TAG_UPGRADE_SUCCESS, the tag the ToZfbH5Event
        // handler hides, so that handler can replace this page with the result.
        ft.add(R.id.framelayout, YlzfH5Fragment.newInstance(e.amountL,e.creditpic,e.creditactno,e.channelid,e.quickpaytype,e.orderno,e.isTrue), TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    private void toShopSuccess() {
        mTvTitle.setText("支付成功");
        mTvOrders.setVisibility(View.GONE);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides the page under TAG_ORDER_PAY; after toPay or toOrderPay has pushed a second
        // payment page under the same tag, the lookup finds one of the two fragments sharing it.
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        ft.add(R.id.framelayout, new ShopSuccessFragment(), TAG_PAY_SUCCESS);
        ft.addToBackStack(TAG_PAY_SUCCESS);
        ft.commit();
    }

    private void toReceiverAdd() {
        mTvTitle.setText("添加地址");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Address editing is reached from the order submission page, which stays hidden while the
        // form is open.
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_SUBMIT));
        ft.add(R.id.framelayout, new ReceiverFragment(), TAG_RECEIVER);
        ft.addToBackStack(TAG_RECEIVER);
        ft.commit();
    }

    /**
     * Same transaction as toReceiverAdd; only the title differs, and no argument is passed to
     * ReceiverFragment.
     */
    private void toReceiverEdit() {
        mTvTitle.setText("修改地址");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_SUBMIT));
        ft.add(R.id.framelayout, new ReceiverFragment(), TAG_RECEIVER);
        ft.addToBackStack(TAG_RECEIVER);
        ft.commit();
    }

    /**
     * The title is left as the address form set it.
     */
    private void toReceiverSuccess(String msg) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides the address form, so Back from the success page returns to the form rather than
        // the order page.
        ft.hide(mFm.findFragmentByTag(TAG_RECEIVER));
        ft.add(R.id.framelayout, ReceiverSuccessFragment.newInstance(msg), TAG_RECEIVER_SUCCESS);
        ft.addToBackStack(TAG_RECEIVER_SUCCESS);
        ft.commit();
    }

    /**
     * Adds the product list under TAG_HOME without a back stack entry; toPosDetail hides it by
     * that tag.
     */
    private void initHome() {
        mTvTitle.setText("商品");
        mTvOrders.setVisibility(View.GONE);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.framelayout, new ShopHomeFragment(), TAG_HOME);
        ft.commit();
    }

    /**
     * The list is added under TAG_ORDERS, which toOrderPay hides when an order from the list is
     * paid.
     */
    private void initOrders() {
        mTvTitle.setText("我的订单");
        mTvOrders.setVisibility(View.GONE);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.framelayout, new OrdersFragment(), TAG_ORDERS);
        ft.commit();
    }


    private void toOrderSubmit(String id,String url,String Name,String desc,String price){
        mTvTitle.setText("提交订单");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // The product detail page is hidden, so the submit page sits above it and Back returns to
        // the detail.
        ft.hide(mFm.findFragmentByTag(TAG_POS_DETAIL));
        ft.add(R.id.framelayout, OrderSubmitFragment.newInstance(id,url,Name,desc,price), TAG_ORDER_SUBMIT);
        ft.addToBackStack(TAG_ORDER_SUBMIT);
        ft.commit();
    }

    private void toPosDetail(String productId) {
        mTvTitle.setText("商品详情");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Depends on the product list having been added under TAG_HOME.
        ft.hide(mFm.findFragmentByTag(TAG_HOME));
        ft.add(R.id.framelayout, PosDetailFragment.newInstance(productId), TAG_POS_DETAIL);
        ft.addToBackStack(TAG_POS_DETAIL);
        ft.commit();
    }

    private void toPay(String orderNo, String amount) {
        mTvTitle.setText("支付方式");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_SUBMIT));
        // Pushes a second payment page under TAG_ORDER_PAY, on top of the order submission page.
        ft.add(R.id.framelayout, ShopPayFragment.newInstance(orderNo), TAG_ORDER_PAY);
        ft.addToBackStack(TAG_ORDER_PAY);
        ft.commit();
    }

    private void toOrderPay(String orderNo, String amount) {
        mTvTitle.setText("支付方式");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Differs from toPay only in the page it hides: here the order list, so Back returns to
        // the orders.
        ft.hide(mFm.findFragmentByTag(TAG_ORDERS));
        ft.add(R.id.framelayout, ShopPayFragment.newInstance(orderNo), TAG_ORDER_PAY);
        ft.addToBackStack(TAG_ORDER_PAY);
        ft.commit();
    }


    /**
     * 点击立即支付跳转到页面银联快捷支付
     */
    @Subscribe
    public void onMessageEvent(final ToPromoterEvent e) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // The quick pay selection page is stored under TAG_YLZF_ORDER, which the credit card,
        // debit card and add-card steps all hide.
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        ft.add(R.id.framelayout, YlzfSelectFragment.newInstance(e.amountL,e.quickPayType,e.channelid,e.orderno,e.isTrue), TAG_YLZF_ORDER);
        ft.addToBackStack(TAG_YLZF_ORDER);
        ft.commit();

    }

    /**
     * 点击信用卡跳转页面
     */
    @Subscribe
    public void onMessageEvent(ToCreditShortcutEvent e){
        mTvTitle.setText("银行卡信息");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Credit and debit card pages both use TAG_YLZF_SHORTCUT, so the result handler below
        // hides whichever of the two was opened.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, YlzfCreditShortcutFragment.newInstance(e.amountL,
                e.creditpic, e.issnam, e.crdnam, e.creditactno, e.channelid, e.quickpaytype,e.orderno,e.isTrue), TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }


    /**
     * ylzf 点击银行卡跳转页面
     */
    @Subscribe
    public void onMessageEvent(ToKjShortcutEvent e){
        mTvTitle.setText("输入密码");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Same tag as the credit card page; only the fragment class and title differ.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, YlzfShortcutFragment.newInstance(e.amountL,e.creditpic, e.issnam, e.crdnam, e.creditactno, e.channelid, e.quickpaytype,e.orderno,e.isTrue), TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }


    /**
     * ylzf 传递跳转过来的交易成功或失败
     */
    @Subscribe
    public void onMessageEvent(ToShortcutResultEvent e){
        mTvTitle.setText("支付成功");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides the card page, which sits on top of the already hidden selection page.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_SHORTCUT));
        // Pushed onto the back stack, so Back from the result returns to the card page.
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(e.result,e.orderNumber), TAG_YLZF_RESULT);
        ft.addToBackStack(TAG_YLZF_RESULT);
        ft.commit();
    }

    //跳转到添加卡页面
    @Subscribe
    public void onMessageEvent(ToKjCardAddEvent e) {
        toCardAdd();
    }

    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent e) {
        toAddSuccess();
    }

    private void toCardAdd() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Opened from the quick pay selection page, which it hides; the title is left unchanged.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, new YlkjAddCardFragment(), TAG_CARD_ADD);
        ft.addToBackStack(TAG_CARD_ADD);
        ft.commit();
    }

    private void toAddSuccess() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_CARD_ADD));
        // This tag is a literal rather than a constant, and it is also the back stack name.
        ft.add(R.id.framelayout, new AddCardSuccessFragment(), "TAG_ADD_SUCCESS");
        ft.addToBackStack("TAG_ADD_SUCCESS");
        ft.commit();
    }

    /**
     * 点击进入到h5页面
     */
    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent e){
        mTvTitle.setText("前往支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        ft.hide(mFm.findFragmentByTag(TAG_ORDER_PAY));
        // Stored under TAG_UPGRADE_SUCCESS so that the ToZfbH5Event handler, which hides that tag,
        // finds this H5 page.
        ft.add(R.id.framelayout, UpCommitH5Fragment.newInstance(e.amountL, e.creditpic, e.creditactno, e.orderno), TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    /**
     * Delivered on the main thread, unlike the other handlers, which use EventBus's default
     * posting thread, so this transaction runs on the UI thread even when the event is posted from
     * a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToZfbH5Event e){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left
        );
        // Hides whatever fragment answers to TAG_UPGRADE_SUCCESS: the H5 purchase page, the H5
        // payment page or the upgrade result.
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_SUCCESS));
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(e.mAmount,e.orderNumber), TAG_YLZF_RESULT);
        // No back stack entry is pushed, and commitAllowingStateLoss lets the commit go through
        // even after the activity state was saved, at the cost of this change being lost if that
        // state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true because each navigation step here arrives as an EventBus event through the
        // @Subscribe methods.
        return true;
    }

    @Override
    protected int getLayout() {
        // The layout must contain iv_back, tv_title, tv_view_orders and the framelayout container
        // that every transaction uses.
        return R.layout.activity_shop;
    }
}
