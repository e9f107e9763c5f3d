/*
 * Runs a multi-step payment, upgrade and card-binding flow inside one activity, with each step a
 * fragment stacked in R.id.framelayout. It starts with a root fragment built from three Intent
 * string extras. After that it reacts to EventBus events posted by the steps. Each handler hides
 * the fragment stored under an earlier tag, adds the next step under its own tag, usually records
 * a back-stack entry and updates the shared title. The tag constants are the state that links the
 * handlers, so each event must arrive while the fragment it hides is still in the container.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.kjcardmanage.AddCardSuccessEvent;
import com.ms.smart.event.kjcardmanage.ToCreditShortcutEvent;
import com.ms.smart.event.kjcardmanage.ToKjCardAddEvent;
import com.ms.smart.event.kjcardmanage.ToKjH5Event;
import com.ms.smart.event.kjcardmanage.ToKjShortcutEvent;
import com.ms.smart.event.kjcardmanage.ToZfbH5ScanEvent;
import com.ms.smart.event.nocardpay.ToPromoterEvent;
import com.ms.smart.event.nocardpay.ToShortcutResultEvent;
import com.ms.smart.event.nocardpay.ToZfbH5Event;
import com.ms.smart.event.shop.OrderPayEvent;
import com.ms.smart.event.upgrade.CompSuccessEvent;
import com.ms.smart.event.upgrade.ToCompanyRegEvent;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.find.PromoterFragment;
import com.ms.smart.fragment.find.PromoterPayFragment;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfCreditShortcutFragment;
import com.ms.smart.fragment.nocardpay.YlzfH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfSelectFragment;
import com.ms.smart.fragment.nocardpay.YlzfShortcutFragment;
import com.ms.smart.fragment.upgrade.CompSuccessFragment;
import com.ms.smart.fragment.upgrade.CompanyRegFragment;
import com.ms.smart.fragment.upgrade.UpCommitFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.AddCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlkjAddCardFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlzfShortcutResultFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PromoterActivity extends BaseActivity {

    private static final String TAG = "PromoterActivity";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    /**
     * Cached in onCreate before initData, so the first transaction and every event handler work
     * through the same manager.
     */
    private FragmentManager mFm;

    /**
     * 是否使用addToBackStack
     */
    private boolean mAddToBackStack;
    /**
     * These tags name both fragments and back-stack entries. Two of them are used for two
     * different screens: TAG_UPGRADE_COMMIT holds either PromoterPayFragment or UpCommitFragment,
     * and TAG_UPGRADE_SUCCESS holds either UpCommitH5Fragment or UpgradeSuccessFragment. A hide by
     * one of these tags acts on whichever fragment findFragmentByTag returns.
     */
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";
    public static final String TAG_COMPANY_REG = "TAG_COMPANY_REG";
    public static final String TAG_COMPANY_REG_SUCCESS = "TAG_COMPANY_REG_SUCCESS";
    public static final String TAG_CARD_ADD = "TAG_CARD_ADD";
    public static final String TAG_UPGRADE_COMMIT = "TAG_UPGRADE_COMMIT";
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    public static final String TAG_YLZF_ORDER = "TAG_YLZF_ORDER";
    public static final String TAG_YLZF_SHORTCUT = "TAG_YLZF_SHORTCUT";
    public static final String TAG_YLZF_RESULT = "TAG_YLZF_RESULT";
    /**
     * Keys for the three string extras the caller passes in; their values are only forwarded to
     * PromoterFragment.
     */
    public static String EXTRA_AOUMT = "EXTRA_AOUMT";
    public static String EXTRA_BGURL = "EXTRA_BGURL";
    public static String EXTRA_ORAOUMT = "EXTRA_ORAOUMT";
    /**
     * Copied from the Intent in onCreate; getStringExtra returns null for a missing key, and that
     * null is passed on unchanged.
     */
    private String aoumt;
    private String bgurl;
    private String orAoumt;

    /**
     * The layout returned to BaseActivity must contain tv_title, iv_back and the framelayout
     * container that every transaction here targets.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_promoter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils binds mTvTitle and the @Event back-click handler here; this must run before
        // initData, which writes the title.
        x.view().inject(this);

        aoumt = getIntent().getStringExtra(EXTRA_AOUMT);
        bgurl = getIntent().getStringExtra(EXTRA_BGURL);
        orAoumt = getIntent().getStringExtra(EXTRA_ORAOUMT);

        // Must be assigned before initData, because initUserLevels begins its transaction through
        // this field.
        mFm = getSupportFragmentManager();
        initData();
    }

    private void initData() {
        initUserLevels();
    }

    /**
     * The root step is added without addToBackStack, so Back from it leaves the activity instead
     * of emptying the container. The first follow-up steps (order pay, company registration,
     * upgrade commit) all hide it by TAG_USER_LEVELS.
     */
    private void initUserLevels() {
        mTvTitle.setText("全民推广商 躺着把钱赚");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.add(R.id.framelayout, PromoterFragment.newInstance(aoumt, bgurl, orAoumt), TAG_USER_LEVELS);
        transaction.commit();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Moves from the root to order payment, passing the event's order number and amount. The new
     * screen goes under TAG_UPGRADE_COMMIT, the tag that ToPromoterEvent and ToZfbH5ScanEvent hide
     * next. One Back press undoes both the hide and the add.
     */
    @Subscribe
    public void onMessageEvent(OrderPayEvent event) {
        //跳转到支付
        mTvTitle.setText("支付订单");
        FragmentTransaction transaction = mFm.beginTransaction();
        // Custom animations only apply to operations added after this call in the same
        // transaction, so it has to come before hide and add.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_USER_LEVELS));
        transaction.add(R.id.framelayout,PromoterPayFragment.newInstance(event.orderNo,event.amount), TAG_UPGRADE_COMMIT);
        transaction.addToBackStack(TAG_UPGRADE_COMMIT);
        transaction.commit();
    }

    /**
     * Opens the quick-pay selector over the payment screen. ToCreditShortcutEvent,
     * ToKjShortcutEvent, ToKjH5Event and ToKjCardAddEvent all hide this selector by
     * TAG_YLZF_ORDER.
     */
    @Subscribe
    public void onMessageEvent(ToPromoterEvent event) {
        //跳转到快捷支付
        mTvTitle.setText("快捷支付");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        transaction.add(R.id.framelayout, YlzfSelectFragment.newInstance(event.amountL,event.quickPayType,event.channelid,event.orderno,event.isTrue), TAG_YLZF_ORDER);
        transaction.addToBackStack(TAG_YLZF_ORDER);
        transaction.commit();
    }

    /**
     * This is one of three branches from the selector: card details here, then password entry and
     * the H5 page below. All three use TAG_YLZF_SHORTCUT, so ToShortcutResultEvent hides whichever
     * one actually ran.
     */
    @Subscribe
    public void onMessageEvent(ToCreditShortcutEvent event) {
        mTvTitle.setText("银行卡信息");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        transaction.add(R.id.framelayout, YlzfCreditShortcutFragment.newInstance(event.amountL,event.creditpic,event.issnam,event.crdnam,event.creditactno,event.channelid,event.quickpaytype,event.orderno,event.isTrue), TAG_YLZF_SHORTCUT);
        transaction.addToBackStack(TAG_YLZF_SHORTCUT);
        transaction.commit();
    }

    /**
     * Password-entry branch; it receives the same nine event fields as the card-details branch.
     */
    @Subscribe
    public void onMessageEvent(ToKjShortcutEvent event) {
        mTvTitle.setText("输入密码");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        transaction.add(R.id.framelayout, YlzfShortcutFragment.newInstance(event.amountL,event.creditpic,event.issnam,event.crdnam,event.creditactno,event.channelid,event.quickpaytype,event.orderno,event.isTrue), TAG_YLZF_SHORTCUT);
        transaction.addToBackStack(TAG_YLZF_SHORTCUT);
        transaction.commit();
    }

    /**
     * H5 branch; it takes seven of those fields and leaves out the issuer and card names.
     */
    @Subscribe
    public void onMessageEvent(ToKjH5Event event) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        transaction.add(R.id.framelayout, YlzfH5Fragment.newInstance(event.amountL,event.creditpic,event.creditactno,event.channelid,event.quickpaytype,event.orderno,event.isTrue), TAG_YLZF_SHORTCUT);
        transaction.addToBackStack(TAG_YLZF_SHORTCUT);
        transaction.commit();
    }

    /**
     * Goes straight from the payment screen to an H5 page, skipping the selector. The page is
     * stored under TAG_UPGRADE_SUCCESS, which is the tag ToZfbH5Event hides.
     */
    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent event) {
        mTvTitle.setText("支付宝支付");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        transaction.add(R.id.framelayout, UpCommitH5Fragment.newInstance(event.amountL,event.creditpic,event.creditactno,event.orderno), TAG_UPGRADE_SUCCESS);
        transaction.addToBackStack(TAG_UPGRADE_SUCCESS);
        transaction.commit();
    }

    /**
     * Unlike the other handlers, which run on the posting thread, this one is delivered on the
     * main thread and commits with commitAllowingStateLoss. The change therefore still goes
     * through after the activity state has been saved, but it can be lost if the activity is
     * recreated. It adds no back-stack entry and leaves the title unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToZfbH5Event event) {
        Log.d(TAG, "onMessageEvent: \u6536\u5230\u6d88\u606f \u652f\u4ed8\u5b9d3333333333333333333");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_UPGRADE_SUCCESS));
        transaction.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.mAmount,event.orderNumber), TAG_YLZF_RESULT);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Final step of the three card branches; it shows the result screen built from the event's
     * result and order number.
     */
    @Subscribe
    public void onMessageEvent(ToShortcutResultEvent event) {
        mTvTitle.setText("支付成功");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_YLZF_SHORTCUT));
        transaction.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.result,event.orderNumber), TAG_YLZF_RESULT);
        transaction.addToBackStack(TAG_YLZF_RESULT);
        transaction.commit();
    }

    private void initCompanyReg() {
        mTvTitle.setText("注册企业商户");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.add(R.id.framelayout, new CompanyRegFragment(), TAG_COMPANY_REG);
        transaction.commit();
    }

    /**
     * xUtils wires this to iv_back during injection in onCreate. onBackPressed pops the newest
     * back-stack entry, or finishes the activity when the back stack is empty.
     */
    @Event(R.id.iv_back)
    private void clickBack(View v) {
        onBackPressed();
    }

    /**
     * Opens company registration from the root step.
     */
    @Subscribe
    public void onMessageEvent(ToCompanyRegEvent event) {
        mTvTitle.setText("注册企业商户");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_USER_LEVELS));
        transaction.add(R.id.framelayout, new CompanyRegFragment(), TAG_COMPANY_REG);
        transaction.addToBackStack(TAG_COMPANY_REG);
        transaction.commit();
    }

    /**
     * The title is not changed here. mAddToBackStack is only read in this method and starts out
     * false. With false, the success screen gets no back-stack entry of its own, so the next Back
     * press reverses the registration entry instead.
     */
    @Subscribe
    public void onMessageEvent(CompSuccessEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_COMPANY_REG));
        transaction.add(R.id.framelayout, CompSuccessFragment.newInstance(event.msg), TAG_COMPANY_REG_SUCCESS);
        if (mAddToBackStack) {
            transaction.addToBackStack(TAG_COMPANY_REG_SUCCESS);
        }
        transaction.commit();
    }

    /**
     * The title comes from the event's name. The commit screen goes under TAG_UPGRADE_COMMIT, the
     * tag UpgradeSuccessEvent hides next.
     */
    @Subscribe
    public void onMessageEvent(ToUpgradeCommitEvent event) {
        mTvTitle.setText(event.name);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_USER_LEVELS));
        transaction.add(R.id.framelayout, UpCommitFragment.newInstance(event.id, event.charge), TAG_UPGRADE_COMMIT);
        transaction.addToBackStack(TAG_UPGRADE_COMMIT);
        transaction.commit();
    }

    /**
     * Shows the upgrade result with the event's message, on top of the commit screen.
     */
    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent event) {
        mTvTitle.setText("升级成功");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        transaction.add(R.id.framelayout, UpgradeSuccessFragment.newInstance(event.msg), TAG_UPGRADE_SUCCESS);
        transaction.addToBackStack(TAG_UPGRADE_SUCCESS);
        transaction.commit();
    }

    /**
     * Opens card adding from the quick-pay selector; the title stays as the selector left it.
     */
    @Subscribe
    public void onMessageEvent(ToKjCardAddEvent event) {

        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        transaction.add(R.id.framelayout, new YlkjAddCardFragment(), TAG_CARD_ADD);
        transaction.addToBackStack(TAG_CARD_ADD);
        transaction.commit();
    }

    /**
     * A literal string names both the fragment and its back-stack entry, unlike the constants used
     * by the other steps.
     */
    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent event) {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mFm.findFragmentByTag(TAG_CARD_ADD));
        transaction.add(R.id.framelayout, new AddCardSuccessFragment(), "TAG_ADD_SUCCESS");
        transaction.addToBackStack("TAG_ADD_SUCCESS");
        transaction.commit();
    }
}
