/*
 * Hosts a multi-step upgrade, registration and payment flow as a stack of fragments in one
 * container, `R.id.framelayout`. The `EXTRA_FUNC` intent extra picks the first fragment, and
 * `mAddToBackStack` is fixed once at that point. Each later step arrives as an EventBus event. Its
 * `@Subscribe` handler sets the title, hides the fragment that the previous step added under a
 * known tag, adds the next fragment under its own tag, and usually records a back-stack entry. The
 * tag constants are the state the handlers share, so a handler only works if the flow has already
 * passed through the step that registered the tag it hides.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import com.ms.smart.event.upgrade.CompSuccessEvent;
import com.ms.smart.event.upgrade.ToCompanyRegEvent;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfCreditShortcutFragment;
import com.ms.smart.fragment.nocardpay.YlzfH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfSelectFragment;
import com.ms.smart.fragment.nocardpay.YlzfShortcutFragment;
import com.ms.smart.fragment.upgrade.CompSuccessFragment;
import com.ms.smart.fragment.upgrade.CompanyRegFragment;
import com.ms.smart.fragment.upgrade.UpCommitFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;
import com.ms.smart.fragment.upgrade.UserLevelsRyfFragment;
import com.ms.smart.fragment.ylkjcardmanage.AddCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlkjAddCardFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlzfShortcutResultFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpgradeActivity extends BaseActivity {


    /**
     * Read as an int extra; any value other than the two `FUNC_` constants matches no case in
     * `initData`, so no fragment is added and the title keeps its layout text.
     */
    public static String EXTRA_FUNC = "EXTRA_FUNC";
    public static final int FUNC_USER_LEVELS = 0;
    public static final int FUNC_COMPANY_REG = 1;
    public static final String ISFIND_TYPE="ISFIND_TYPE";

    /**
     * Each tag serves both as the fragment tag looked up by `findFragmentByTag` and as the
     * back-stack entry name, so renaming one changes every handler that hides that step.
     */
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";
    public static final String TAG_COMPANY_REG = "TAG_COMPANY_REG";
    public static final String TAG_COMPANY_REG_SUCCESS = "TAG_COMPANY_REG_SUCCESS";
    public static final String TAG_UPGRADE_COMMIT = "TAG_UPGRADE_COMMIT";
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    public static final String TAG_YLZF_ORDER = "TAG_YLZF_ORDER";
    public static final String TAG_YLZF_SHORTCUT = "TAG_YLZF_SHORTCUT";
    public static final String TAG_YLZF_RESULT = "TAG_YLZF_RESULT";
    public static final String TAG_CARD_ADD = "TAG_CARD_ADD";

    private static final String TAG = "UpgradeActivity";
    /**
     * True only when started at user levels; only the `CompSuccessEvent` handler reads it.
     * Example: started with `FUNC_COMPANY_REG`, the success page is added without a back entry, so
     * back finishes the activity. Started at user levels, both the registration form and the
     * success page are pushed, so back returns to the form.
     */
    private boolean mAddToBackStack;
    private FragmentManager mFm;
    private String isType;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_protocol)
    private TextView mTvProtocol;

    @Override
    protected int getLayout() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Cached once so that every event handler builds its transactions on the same support
        // fragment manager.
        mFm = getSupportFragmentManager();
        initView();
        initData();
    }

    private void initView() {
        // Underlines the protocol link by setting the underline flag on its text paint.
        mTvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {

        // With no extra, the default `FUNC_USER_LEVELS` applies; `isType` is taken from
        // `ISFIND_TYPE` and may be null when that extra is absent.
        int intExtra = getIntent().getIntExtra(EXTRA_FUNC, FUNC_USER_LEVELS);
        isType = getIntent().getStringExtra(ISFIND_TYPE);
        switch (intExtra) {
            case FUNC_USER_LEVELS:
                mAddToBackStack = true;
                initUserLevels();
                break;
            case FUNC_COMPANY_REG:
                mAddToBackStack = false;
                initCompanyReg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTvProtocol.setVisibility(View.GONE);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    private void initUserLevels() {
        mTvTitle.setText("升级赚额度");
        FragmentTransaction ft = mFm.beginTransaction();
        // The first fragment is added without a back-stack entry, so it is the root of the flow;
        // pressing back from it leaves the activity.
        ft.add(R.id.framelayout, new UserLevelsRyfFragment(), TAG_USER_LEVELS);
        // Only the user-levels start makes the protocol link visible; the company-registration
        // start leaves it as the layout defines it.
        mTvProtocol.setVisibility(View.VISIBLE);
        ft.commit();
    }

    private void initCompanyReg() {
        mTvTitle.setText("注册企业商户");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.framelayout, new CompanyRegFragment(), TAG_COMPANY_REG);
        ft.commit();
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Event(R.id.tv_protocol)
    private void clickProtocol(View view) {
        // Opens the agreement page in the in-app web view, passing the address and title as
        // extras.
        Intent intent = new Intent(this, LoadWebviewActivity.class);
        intent.putExtra(LoadWebviewActivity.EXTRA_LOAD_URL,"https://app.example:6001/app/index.html#/middle?type=cooperate");
        intent.putExtra(LoadWebviewActivity.EXTRA_TITLE,"推广协议");
        startActivity(intent);
    }

    @Subscribe
    public void onMessageEvent(ToCompanyRegEvent event) {
        mTvTitle.setText("注册企业商户");
        FragmentTransaction ft = mFm.beginTransaction();

        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

        // This handler assumes the user-levels fragment was added by `initUserLevels`. Hiding
        // rather than removing keeps that page's state, and popping this entry undoes both the
        // hide and the add.
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_USER_LEVELS));
        ft.add(R.id.framelayout, new CompanyRegFragment(), UpgradeActivity.TAG_COMPANY_REG);
        ft.addToBackStack(UpgradeActivity.TAG_COMPANY_REG);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(CompSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_COMPANY_REG));
        // The message carried by the event goes straight to the success page.
        ft.add(R.id.framelayout, CompSuccessFragment.newInstance(event.msg), UpgradeActivity.TAG_COMPANY_REG_SUCCESS);
        if (mAddToBackStack)
            ft.addToBackStack(UpgradeActivity.TAG_COMPANY_REG_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToUpgradeCommitEvent event) {
        // The title comes from the event's name, unlike the fixed titles of the other handlers.
        mTvTitle.setText(event.name);
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_USER_LEVELS));
        // The commit page is registered under `TAG_UPGRADE_COMMIT`. Four later handlers hide it:
        // promoter, upgrade success, H5 and H5 scan.
        ft.add(R.id.framelayout, UpCommitFragment.newInstance(event.id, event.charge), UpgradeActivity.TAG_UPGRADE_COMMIT);
        ft.addToBackStack(UpgradeActivity.TAG_UPGRADE_COMMIT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToPromoterEvent event) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Assumes the flow already went user levels to commit page; the order page added here is
        // the one that both shortcut handlers and the card-add handler hide.
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_UPGRADE_COMMIT));
        ft.add(R.id.framelayout, YlzfSelectFragment.newInstance(event.amountL,event.quickPayType,event.channelid,event.orderno,event.isTrue), UpgradeActivity.TAG_YLZF_ORDER);
        ft.addToBackStack(UpgradeActivity.TAG_YLZF_ORDER);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToCreditShortcutEvent event) {
        mTvTitle.setText("银行卡信息");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_YLZF_ORDER));
        // The credit shortcut page and the `ToKjShortcutEvent` page share `TAG_YLZF_SHORTCUT`, so
        // the result handler hides whichever of the two the flow took.
        ft.add(R.id.framelayout, YlzfCreditShortcutFragment.newInstance(event.amountL,event.creditpic,event.issnam
                ,event.crdnam,event.creditactno,event.channelid,event.quickpaytype,event.orderno,event.isTrue), UpgradeActivity.TAG_YLZF_SHORTCUT);
        ft.addToBackStack(UpgradeActivity.TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjShortcutEvent event) {
        mTvTitle.setText("输入密码");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_YLZF_ORDER));
        // Same arguments and tag as the credit shortcut handler above; only the fragment class and
        // the title differ.
        ft.add(R.id.framelayout, YlzfShortcutFragment.newInstance(event.amountL,event.creditpic,event.issnam
                ,event.crdnam,event.creditactno,event.channelid,event.quickpaytype,event.orderno,event.isTrue), UpgradeActivity.TAG_YLZF_SHORTCUT);
        ft.addToBackStack(UpgradeActivity.TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToShortcutResultEvent event) {
        mTvTitle.setText("支付成功");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // The result page hides the shortcut page, which stays in the container under it.
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_YLZF_SHORTCUT));
        // Pushed under `TAG_YLZF_RESULT`, so back returns to the hidden shortcut page.
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.result,event.orderNumber), UpgradeActivity.TAG_YLZF_RESULT);
        ft.addToBackStack(UpgradeActivity.TAG_YLZF_RESULT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent event) {
        Log.d(TAG, "onMessageEvent: 收到事件 ");
        // The title changes at once, while the fragment swap is applied when the committed
        // transaction runs.
        mTvTitle.setText("升级成功");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_UPGRADE_COMMIT));
        ft.add(R.id.framelayout, UpgradeSuccessFragment.newInstance(event.msg), UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjH5Event event) {
        mTvTitle.setText("升级赚额度");
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_UPGRADE_COMMIT));
        // The H5 page reuses `TAG_UPGRADE_SUCCESS` rather than a tag of its own, which is what
        // lets the `ToZfbH5Event` handler find and hide it.
        ft.add(R.id.framelayout, YlzfH5Fragment.newInstance(event.amountL,event.creditpic,event.creditactno,event.channelid
                ,event.quickpaytype,event.orderno,event.isTrue), UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjCardAddEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_YLZF_ORDER));
        // No title is set here, so the order page's "快捷支付" title stays while the card form is
        // shown.
        ft.add(R.id.framelayout, new YlkjAddCardFragment(), UpgradeActivity.TAG_CARD_ADD);
        ft.addToBackStack(UpgradeActivity.TAG_CARD_ADD);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_CARD_ADD));
        // This tag is a literal rather than a class constant; no handler in this class looks it
        // up.
        ft.add(R.id.framelayout, new AddCardSuccessFragment(), "TAG_ADD_SUCCESS");
        ft.addToBackStack("TAG_ADD_SUCCESS");
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent event) {
        mTvTitle.setText("前往支付");

        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_UPGRADE_COMMIT));
        // Also registered under `TAG_UPGRADE_SUCCESS`, so it too becomes the page that
        // `ToZfbH5Event` hides.
        ft.add(R.id.framelayout, UpCommitH5Fragment.newInstance(event.amountL,event.creditpic,event.creditactno,event.orderno), UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(UpgradeActivity.TAG_UPGRADE_SUCCESS);
        ft.commit();

    }
    @Subscribe
    public void onMessageEvent(ToZfbH5Event event) {
        Log.d(TAG, "onMessageEvent: 收到支付宝成功跳转的消息2222222222222222222");

        FragmentTransaction ft = mFm.beginTransaction();
        // 横向切换动画
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hides whichever fragment currently holds `TAG_UPGRADE_SUCCESS`: the H5 page, the H5 scan
        // page or the upgrade-success page, depending on the path taken.
        ft.hide(mFm.findFragmentByTag(UpgradeActivity.TAG_UPGRADE_SUCCESS));
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(event.mAmount,event.orderNumber), UpgradeActivity.TAG_YLZF_RESULT);
        // `commitAllowingStateLoss` still applies the change after the activity's state has been
        // saved, where `commit` would throw. No back-stack entry is recorded, so back does not
        // undo this add by itself.
        ft.commitAllowingStateLoss();
    }

}
