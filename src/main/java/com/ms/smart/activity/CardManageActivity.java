/*
 * Shows bank card screens in one frame, starting with the card list or the card credit form
 * depending on EXTRA_FUNC, and moves between them as EventBus events arrive. Each event hides the
 * current fragment and adds the next one with a slide animation. Except for the success screen in
 * credit mode, each new screen is also recorded on the back stack, so back returns to the hidden
 * screen. mAddToStack, set at start, carries that mode choice to the success handler.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.cardmanage.CardCreditSuccessEvent;
import com.ms.smart.event.cardmanage.ToCardCreditEvent;
import com.ms.smart.event.kjcardmanage.ToCtCardManageEvent;
import com.ms.smart.fragment.cardmanage.CardManageFragment;
import com.ms.smart.fragment.cardmanage.CreditCardFragment;
import com.ms.smart.fragment.cardmanage.CreditCardSuccessFragment;
import com.ms.smart.fragment.ylkjcardmanage.CtCardManageFragment;
import com.ms.smart.util.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CardManageActivity extends BaseActivity {
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    /**
     * Values for EXTRA_FUNC. A missing extra reads as 0, which is FUNC_CARD_MANAGE; any other
     * value adds no fragment.
     */
    public static final int FUNC_CARD_MANAGE = 0;
    public static final int FUNC_CARD_CREDIT = 1;

    /**
     * True in card-list mode and false in credit mode; it decides whether the success screen can
     * be backed out of.
     */
    private boolean mAddToStack;

    private FragmentManager mFm;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    public static final String TAG_CARD_MANAGE = "TAG_CARD_MANAGE";
    public static final String TAG_CARD_CREDIT = "TAG_CARD_CREDIT";
    public static final String TAG_CARD_CREDIT_SUCCESS = "TAG_CARD_CREDIT_SUCCESS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        x.view().inject(this);

        mFm = getSupportFragmentManager();

        initData();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private void initData() {
        int func = getIntent().getIntExtra(EXTRA_FUNC, 0);
        switch (func) {
            case FUNC_CARD_MANAGE:
                mAddToStack = true;
                initCardManage();
                break;
            case FUNC_CARD_CREDIT:
                mAddToStack = false;
                initCreditCard();
                break;
        }
    }

    private void initCardManage() {
        // The title is one of two fixed strings, chosen by whether the checkVerName resource
        // equals "hrt".
        String tvTitle = "hrt".equals(UIUtils.getString(R.string.checkVerName)) ? "磁条卡认证" : "银行卡验证管理";
        mTvTitle.setText(tvTitle);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.add(R.id.framelayout, new CardManageFragment(), TAG_CARD_MANAGE);
        ft.commit();
    }

    private void initCreditCard() {
        String tvTitle = "hrt".equals(UIUtils.getString(R.string.checkVerName)) ? "磁条卡认证" : "银行卡鉴权验证";
        mTvTitle.setText(tvTitle);
        FragmentTransaction ft = mFm.beginTransaction();
        // With a card number, the credit form is built through newInstance so it receives that
        // number; an empty or missing number uses the no-argument constructor.
        String cardNo = getIntent().getStringExtra("EXTRA_CARD_NO");

        Fragment fragment;
        if (TextUtils.isEmpty(cardNo)) {
            fragment = new CreditCardFragment();
        } else {
            fragment = CreditCardFragment.newInstance(cardNo);
        }

        ft.add(R.id.framelayout, fragment, TAG_CARD_CREDIT);
        ft.commit();
    }

    @Event({R.id.iv_back})
    private void clickBack(View view) {
        onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(ToCardCreditEvent event) {
        String tvTitle = "hrt".equals(UIUtils.getString(R.string.checkVerName)) ? "磁条卡认证" : "银行卡鉴权验证";
        mTvTitle.setText(tvTitle);
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        Fragment cardManageFragment = mFm.findFragmentByTag(TAG_CARD_MANAGE);
        ft.hide(cardManageFragment);
        ft.add(R.id.framelayout, new CreditCardFragment(), TAG_CARD_CREDIT);
        // Back-stack entry so that back pops the form and shows the hidden list again.
        ft.addToBackStack(TAG_CARD_CREDIT);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(ToCtCardManageEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        Fragment cardManageFragment = mFm.findFragmentByTag(TAG_CARD_MANAGE);
        ft.hide(cardManageFragment);
        // Added under TAG_CARD_MANAGE as well, so two fragments then share that tag; all its
        // arguments come from the event's fields.
        ft.add(R.id.framelayout, CtCardManageFragment.newInstance(event.bgUrl, event.iconUrl, event.bank, event.type, event.cardNo, event.position), TAG_CARD_MANAGE);
        ft.addToBackStack(TAG_CARD_MANAGE);
        ft.commit();
    }

    @Subscribe
    public void onMessageEvent(CardCreditSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        Fragment creditCardFragment = mFm.findFragmentByTag(TAG_CARD_CREDIT);
        ft.hide(creditCardFragment);
        ft.add(R.id.framelayout, new CreditCardSuccessFragment(), TAG_CARD_CREDIT_SUCCESS);
        if (mAddToStack) ft.addToBackStack(TAG_CARD_CREDIT_SUCCESS);
        ft.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_manage;
    }
}
