/*
 * Runs the withdrawal screens of one account in a single container: the EXTRA_FUNC intent extra
 * (FUNC_DEPOSIT when missing) picks the first fragment, and EventBus events then move to the
 * password, success and record screens. Each forward step hides the current fragment by its tag,
 * adds the next one, usually onto the back stack, and sets the title, help and search views to
 * match. The func field chosen at start decides which tag later steps hide and whether a success
 * screen goes on the back stack, so initData must run before any event is handled.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.deposit.DepositSuccessEvent;
import com.ms.smart.event.deposit.ToDepositPwdEvent;
import com.ms.smart.event.deposit.ToDepositRecordsEvent;
import com.ms.smart.event.fee.FeeDepositSuccessEvent;
import com.ms.smart.fragment.deposit.DepositFragment;
import com.ms.smart.fragment.deposit.DepositHistoryFragment;
import com.ms.smart.fragment.deposit.DepositNewFragment;
import com.ms.smart.fragment.deposit.DepositPwdFragment;
import com.ms.smart.fragment.deposit.DepositSuccessFragment;
import com.ms.smart.fragment.deposit.IncomeDepositFragment;
import com.ms.smart.fragment.deposit.IncomeDepositSuccessFragment;
import com.ms.smart.view.SelectDepostPopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 微贷账户
 */
public class MyAccountActivity extends BaseActivity {

    @ViewInject(R.id.iv_search)
    private TextView mIvSearch;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_help)
    private TextView mTvHelp;

    /**
     * Tags link each add call with later findFragmentByTag lookups; TAG_DEPOSIT is used for
     * DepositFragment, DepositNewFragment or DepositHistoryFragment depending on func.
     */
    public static final String TAG_DEPOSIT = "TAG_DEPOSIT";
    public static final String TAG_DEPOSIT_HISTORY = "TAG_DEPOSIT_HISTORY";
    public static final String TAG_DEPOSIT_PWD = "TAG_DEPOSIT_PWD";
    public static final String TAG_DEPOSIT_SUCCESS = "TAG_DEPOSIT_SUCCESS";
    public static final String TAG_FEE_DEPOSIT = "TAG_FEE_DEPOSIT";
    public static final String TAG_FEE_DEPOSIT_SUCCESS = "TAG_FEE_DEPOSIT_SUCCESS";
    /**
     * Intent extra holding one of the FUNC_ values below; a value matching no case in initData
     * leaves the container empty.
     */
    public static final String EXTRA_FUNC = "EXTRA_FUNC";
    public static final int FUNC_DEPOSIT = 0;
    public static final int FUNC_DEPOSIT_PWD = 1;
    public static final int FUNC_INCOME_DEPOSTI = 2;
    public static final int FUNC_INCOME_DEPOSTI_RYF = 3;
    public static final int FUNC_INCOME_DEPOSTI_RYF_MY = 4;
    public static final int FUNC_INCOME_DEPOSTI_RYF_SHARE = 5;
    /**
     * Kept after start so toDepositRecords and toDepositSuccess know which path opened the
     * activity; feeActive is the withdrawable balance read from the "FEE_ACTIVE" extra, 0 when
     * absent.
     */
    private int func;
    private long feeActive;


    private FragmentManager mFm;

    @Override
    protected int getLayout() {
        return R.layout.activity_myacount;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();

        initData();
    }

    private void initData() {
        // A caller that sends no extra gets the plain deposit screen.
        func = getIntent().getIntExtra(EXTRA_FUNC, FUNC_DEPOSIT);
        switch (func) {
            case FUNC_DEPOSIT:
                initDeposit();
                break;
            case FUNC_INCOME_DEPOSTI:
                feeActive = getIntent().getLongExtra("FEE_ACTIVE", 0);
                initIncomeDeposit(feeActive, 0);
                break;
            case FUNC_DEPOSIT_PWD:
                // Opened directly with isForward false: there is no earlier fragment to hide and
                // no back stack entry, so back is not taken up by a fragment pop.
                toDepositPwd(getIntent().getStringExtra("EXTRA_MODE"), getIntent().getStringExtra("EXTRA_AMOUNT"), false);
                break;
            case FUNC_INCOME_DEPOSTI_RYF:
                mTvTitle.setText("分润提现");
                feeActive = getIntent().getLongExtra("FEE_ACTIVE", 0); //可提余额
                // Same path as FUNC_INCOME_DEPOSTI except the fragment gets feeType 1 instead of
                // 0.
                initIncomeDeposit(feeActive, 1);
                break;
            case FUNC_INCOME_DEPOSTI_RYF_MY:
                mTvTitle.setText("提现记录");
                mTvHelp.setVisibility(View.GONE);
                mIvSearch.setVisibility(View.VISIBLE);
                FragmentTransaction transaction5 = mFm.beginTransaction();
                // Record-only entry: search is shown, help hidden, and the history fragment sits
                // under TAG_DEPOSIT.
                transaction5.add(R.id.framelayout, new DepositHistoryFragment(), TAG_DEPOSIT);
                transaction5.commit();
                break;
            case FUNC_INCOME_DEPOSTI_RYF_SHARE:
                feeActive = getIntent().getLongExtra("FEE_ACTIVE", 0); //可提余额
                // The screen shown here is stored under TAG_DEPOSIT, so later lookups by that tag
                // find a DepositNewFragment.
                initIncomeDepositDlszs(feeActive, 2);
                break;
        }
    }

    private void initIncomeDeposit(long feeActive, int feeType) {
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        mTvTitle.setText("分润提现");
        FragmentTransaction transaction3 = mFm.beginTransaction();
        // Stored under TAG_FEE_DEPOSIT; toDepositRecords (when func isn't FUNC_DEPOSIT) and the
        // FeeDepositSuccessEvent handler hide it by this tag.
        transaction3.replace(R.id.framelayout, IncomeDepositFragment.newInstance(feeActive, feeType), TAG_FEE_DEPOSIT);
        transaction3.commit();
    }

    private void initIncomeDepositDlszs(long feeActive, int feeType) {
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        mTvTitle.setText("提现");
        FragmentTransaction transaction4 = mFm.beginTransaction();
        transaction4.add(R.id.framelayout, new DepositNewFragment(), TAG_DEPOSIT);
        transaction4.commit();
    }

    private void initDeposit() {
        mTvTitle.setText("提现");
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        // Stored under TAG_DEPOSIT; the forward branch of toDepositPwd and toDepositRecords (when
        // func is FUNC_DEPOSIT) hide it by this tag.
        transaction.add(R.id.framelayout, new DepositFragment(), TAG_DEPOSIT);
        transaction.commit();
    }

    @Event(R.id.tv_help)
    private void clickHelp(View view) {
        Intent intent = new Intent(this, GetherHelpActivity.class);
        intent.putExtra("HELP_TAG", 6);
        startActivity(intent);
    }

    @Event(R.id.iv_search)
    private void clickSearch(View view) {
        // A new popup is built on each tap and kept in menuWindow so itemsOnClick can dismiss it.
        menuWindow = new SelectDepostPopupWindow(this, itemsOnClick, "0");
        LayoutInflater inflater = LayoutInflater.from(this);
        View view0 = inflater.inflate(R.layout.activity_myacount, null);
        //显示窗口
        menuWindow.showAtLocation(view0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // menuWindow is always set by clickSearch before any popup item can be tapped.
            menuWindow.dismiss();
            v.getId();
        }
    };
    SelectDepostPopupWindow menuWindow;


    @Event(R.id.iv_back)
    private void back(View view) {
        // Back is handled first, then help is shown and search hidden again, as on the deposit
        // screens.
        onBackPressed();
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
    }


    @Subscribe
    public void onMessageEvent(ToDepositPwdEvent event) {
        // Events come from a deposit screen already shown, so this path hides it and records the
        // step on the back stack.
        toDepositPwd(event.mode, event.amount, true);
    }

    @Subscribe
    public void onMessageEvent(DepositSuccessEvent event) {
        toDepositSuccess(event);
    }

    @Subscribe
    public void onMessageEvent(ToDepositRecordsEvent event) {
        toDepositRecords();
    }

    private void toDepositRecords() {
        mTvTitle.setText("提现记录");
        mIvSearch.setVisibility(View.VISIBLE);
        mTvHelp.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // func picks the fragment to hide: with FUNC_DEPOSIT it is the one under TAG_DEPOSIT,
        // otherwise the one under TAG_FEE_DEPOSIT; for example func 2 started an
        // IncomeDepositFragment under TAG_FEE_DEPOSIT.
        if (func == FUNC_DEPOSIT) {
            transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        } else {
            transaction.hide(mFm.findFragmentByTag(TAG_FEE_DEPOSIT));
        }
        // Added without a tag, so no findFragmentByTag lookup in this class reaches the history
        // screen.
        transaction.add(R.id.framelayout, new DepositHistoryFragment());
        transaction.addToBackStack(TAG_DEPOSIT_HISTORY);
        transaction.commit();
    }

    private void toDepositSuccess(DepositSuccessEvent event) {
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        // With only enter and exit animations given, popping this step plays no animation.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hides the fragment added by toDepositPwd, so this step expects the password screen to be
        // present.
        transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT_PWD));
        transaction.add(R.id.framelayout, DepositSuccessFragment.newInstance(event.msg));
        // Only the FUNC_DEPOSIT path records the success screen on the back stack; on other paths
        // it is added without an entry.
        if (func == FUNC_DEPOSIT) {
            transaction.addToBackStack(TAG_DEPOSIT_SUCCESS);
        }
        transaction.commit();
    }

    private void toDepositPwd(String mode, String amount, boolean isForward) {
        mTvTitle.setText("普通提现");
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // isForward is true when the event comes from the deposit screen, and false at startup,
        // where nothing sits in the container yet.
        if (isForward) {
            transaction.hide(mFm.findFragmentByTag(TAG_DEPOSIT));
        }
        transaction.add(R.id.framelayout, DepositPwdFragment.newInstance(mode, amount), TAG_DEPOSIT_PWD);
        if (isForward) {
            transaction.addToBackStack(TAG_DEPOSIT_PWD);
        }
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(FeeDepositSuccessEvent event) {
        mTvHelp.setVisibility(View.VISIBLE);
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        // Hides the income deposit fragment added by initIncomeDeposit and pushes the success
        // screen so back returns to it.
        transaction.hide(mFm.findFragmentByTag(TAG_FEE_DEPOSIT));
        transaction.add(R.id.framelayout, new IncomeDepositSuccessFragment(), TAG_FEE_DEPOSIT_SUCCESS);
        transaction.addToBackStack(TAG_FEE_DEPOSIT_SUCCESS);
        transaction.commit();
    }

}
