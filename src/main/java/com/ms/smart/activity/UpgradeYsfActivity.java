/*
 * Hosts the user-upgrade flow as a stack of fragments in R.id.framelayout, driven by EventBus
 * events that those fragments post. onCreate injects the xUtils views and caches the
 * FragmentManager, then adds the level list as the base layer. Each @Subscribe handler hides the
 * fragment registered under the tag of the step it expects to follow, and adds the next step's
 * fragment under its own tag. Most handlers also set the title. Every handler except the
 * ToZfbH5Event one records a back-stack entry, so Back pops the new fragment and re-shows the
 * hidden one. Each handler therefore expects the previous step's tag to be present already.
 */
package com.ms.smart.activity;

import android.os.Bundle;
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
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.event.upgrade.UpgradeSuccessEvent;
import com.ms.smart.fragment.nocardpay.UpCommitH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfCreditShortcutFragment;
import com.ms.smart.fragment.nocardpay.YlzfH5Fragment;
import com.ms.smart.fragment.nocardpay.YlzfSelectFragment;
import com.ms.smart.fragment.nocardpay.YlzfShortcutFragment;
import com.ms.smart.fragment.upgrade.UpCommitFragment;
import com.ms.smart.fragment.upgrade.UpgradeSuccessFragment;
import com.ms.smart.fragment.upgrade.UserLevelsYsfFragment;
import com.ms.smart.fragment.ylkjcardmanage.AddCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlkjAddCardFragment;
import com.ms.smart.fragment.ylkjcardmanage.YlzfShortcutResultFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UpgradeYsfActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    /**
     * Set in onCreate before the first transaction. Every handler looks up and adds fragments
     * through it.
     */
    private FragmentManager mFm;
    /**
     * Each tag is both a fragment lookup key and a back-stack entry name. A handler finds the
     * fragment to hide by the tag under which an earlier handler added it.
     */
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";
    public static final String TAG_UPGRADE_COMMIT = "TAG_UPGRADE_COMMIT";
    public static final String TAG_YLZF_ORDER = "TAG_YLZF_ORDER";
    public static final String TAG_YLZF_SHORTCUT = "TAG_YLZF_SHORTCUT";
    public static final String TAG_UPGRADE_SUCCESS = "TAG_UPGRADE_SUCCESS";
    public static final String TAG_CARD_ADD = "TAG_CARD_ADD";
    public static final String TAG_YLZF_RESULT = "TAG_YLZF_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initViews, because showConnecting writes to mTvTitle, which
        // only @ViewInject fills in.
        x.view().inject(this);
        // Must be assigned before initViews, since showConnecting begins its transaction on mFm.
        mFm = getSupportFragmentManager();
        initViews();
    }

    private void showConnecting() {
        mTvTitle.setText("用户升级");
        // Added without addToBackStack, so this fragment is the base layer. Once no entries are
        // left, Back falls through to the activity's default handling, which finishes it.
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.framelayout, new UserLevelsYsfFragment(), TAG_USER_LEVELS);
        ft.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upgrade_ysf;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        showConnecting();
    }

    @Subscribe
    public void onMessageEvent(ToUpgradeCommitEvent mToDetailEvent) {
        mTvTitle.setText(mToDetailEvent.name);
        FragmentTransaction ft = mFm.beginTransaction();
        // The two-argument form sets only the enter and exit animations, so popping this entry
        // with Back runs no custom animation.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // hide keeps the level list alive with its state, and popping the entry undoes both the
        // hide and the add. This expects the TAG_USER_LEVELS fragment to be present.
        ft.hide(mFm.findFragmentByTag(TAG_USER_LEVELS));
        ft.add(R.id.framelayout,
                UpCommitFragment.newInstance(mToDetailEvent.id, mToDetailEvent.charge),
                TAG_UPGRADE_COMMIT);
        ft.addToBackStack(TAG_UPGRADE_COMMIT);
        ft.commit();
    }

    @Event({R.id.iv_back})
    private void clickBack(View v) {
        // Goes through onBackPressed, so the top back-stack entry is popped first. Only when the
        // stack is empty does the activity close.
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToPromoterEvent mToPromoterEvent) {
        mTvTitle.setText("快捷支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Reached from the commit step. The selection fragment is shown in place of
        // UpCommitFragment, which stays hidden underneath.
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        ft.add(R.id.framelayout, YlzfSelectFragment.newInstance(mToPromoterEvent.amountL, mToPromoterEvent.quickPayType, mToPromoterEvent.channelid, mToPromoterEvent.orderno, mToPromoterEvent.isTrue),
                TAG_YLZF_ORDER);
        ft.addToBackStack(TAG_YLZF_ORDER);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToCreditShortcutEvent mToCreditShortcutEvent) {
        mTvTitle.setText("银行卡信息");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // This handler and the ToKjShortcutEvent one both come from the order-selection step and
        // add under TAG_YLZF_SHORTCUT. The result handler then hides whichever of the two
        // fragments was shown.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout,
                YlzfCreditShortcutFragment.newInstance(mToCreditShortcutEvent.amountL,
                        mToCreditShortcutEvent.creditpic,
                        mToCreditShortcutEvent.issnam,
                        mToCreditShortcutEvent.crdnam,
                        mToCreditShortcutEvent.creditactno,
                        mToCreditShortcutEvent.channelid,
                        mToCreditShortcutEvent.quickpaytype,
                        mToCreditShortcutEvent.orderno, mToCreditShortcutEvent.isTrue),
                TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToKjShortcutEvent mToCreditShortcutEvent) {
        mTvTitle.setText("输入密码");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        // Takes the same event fields as the credit-card handler above, but passes them to
        // YlzfShortcutFragment instead.
        ft.add(R.id.framelayout,
                YlzfShortcutFragment.newInstance(mToCreditShortcutEvent.amountL,
                        mToCreditShortcutEvent.creditpic,
                        mToCreditShortcutEvent.issnam,
                        mToCreditShortcutEvent.crdnam,
                        mToCreditShortcutEvent.creditactno,
                        mToCreditShortcutEvent.channelid,
                        mToCreditShortcutEvent.quickpaytype,
                        mToCreditShortcutEvent.orderno, mToCreditShortcutEvent.isTrue),
                TAG_YLZF_SHORTCUT);
        ft.addToBackStack(TAG_YLZF_SHORTCUT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToShortcutResultEvent mToShortcutResultEvent) {
        mTvTitle.setText("支付成功");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Only the fragment tagged TAG_YLZF_SHORTCUT is hidden here.
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_SHORTCUT));
        // Its back-stack entry lets Back remove the result screen and re-show the shortcut
        // fragment it hid.
        ft.add(R.id.framelayout,
                YlzfShortcutResultFragment.newInstance(mToShortcutResultEvent.result, mToShortcutResultEvent.orderNumber),
                TAG_YLZF_RESULT);
        ft.addToBackStack(TAG_YLZF_RESULT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(UpgradeSuccessEvent mToDetailEvent) {
        mTvTitle.setText("升级成功");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Like the ToPromoterEvent handler, this hides the commit step, so the success screen sits
        // directly above UpCommitFragment.
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        ft.add(R.id.framelayout,
                UpgradeSuccessFragment.newInstance(mToDetailEvent.msg),
                TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }


    @Subscribe
    public void onMessageEvent(ToKjH5Event mToDetailEvent) {
        mTvTitle.setText("升级赚额度");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        // Added under TAG_UPGRADE_SUCCESS, the same tag the success screen and the scan handler
        // use. The ToZfbH5Event handler later finds the fragment by that tag to hide it.
        ft.add(R.id.framelayout,
                YlzfH5Fragment.newInstance(mToDetailEvent.amountL,
                        mToDetailEvent.creditpic,
                        mToDetailEvent.creditactno,
                        mToDetailEvent.channelid,
                        mToDetailEvent.quickpaytype,
                        mToDetailEvent.orderno, mToDetailEvent.isTrue),
                TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    /**
     * 快捷 -> 添加银行卡
     *
     * @param mToKjCardAddEvent
     */
    @Subscribe
    public void onMessageEvent(ToKjCardAddEvent mToKjCardAddEvent) {
        // No title change here: the bar keeps whatever text the previous handler set.
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_YLZF_ORDER));
        ft.add(R.id.framelayout, new YlkjAddCardFragment(), TAG_CARD_ADD);
        ft.addToBackStack(TAG_CARD_ADD);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent mAddCardSuccessEvent) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_CARD_ADD));
        // Uses a literal tag rather than a constant, and no handler here looks this fragment up.
        ft.add(R.id.framelayout, new AddCardSuccessFragment(), "TAG_ADD_SUCCESS");
        ft.addToBackStack("TAG_ADD_SUCCESS");
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToZfbH5ScanEvent mToTZGEventZfb) {
        mTvTitle.setText("前往支付");
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_COMMIT));
        // Adds the H5 payment fragment above the commit step under TAG_UPGRADE_SUCCESS, which is
        // the tag the ToZfbH5Event handler hides.
        ft.add(R.id.framelayout,
                UpCommitH5Fragment.newInstance(mToTZGEventZfb.amountL, mToTZGEventZfb.creditpic, mToTZGEventZfb.creditactno, mToTZGEventZfb.orderno),
                TAG_UPGRADE_SUCCESS);
        ft.addToBackStack(TAG_UPGRADE_SUCCESS);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToZfbH5Event mToDetailEvent) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hides the fragment found under TAG_UPGRADE_SUCCESS, where the success, H5 and scan
        // handlers each add theirs.
        ft.hide(mFm.findFragmentByTag(TAG_UPGRADE_SUCCESS));
        ft.add(R.id.framelayout, YlzfShortcutResultFragment.newInstance(mToDetailEvent.mAmount, mToDetailEvent.orderNumber), TAG_YLZF_RESULT);
        // There is no addToBackStack here, so Back does not undo this add. commitAllowingStateLoss
        // lets the commit go through even after the activity state has been saved, but the change
        // is then absent from that saved state.
        ft.commitAllowingStateLoss();

    }
}
