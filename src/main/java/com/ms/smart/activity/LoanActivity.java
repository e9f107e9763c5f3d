/*
 * Runs the loan flow as a sequence of fragments inside one container, R.id.framelayout, moving
 * between them when EventBus events arrive. onCreate clears the stored point in LoanCreditContext
 * and then shows the guide fragment. Stage entries such as identity step one, the loan page and
 * the error page use replace without a back stack, while follow-on pages hide the current fragment
 * by its tag and add the next one on the back stack, so Back reveals the hidden page again.
 * Activity results are handed to the CreditApp SDK.
 */
package com.ms.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.LoanCreditContext;
import com.ms.smart.event.loan.LoanErrorEvent;
import com.ms.smart.event.loan.LoanFail2IdentifyEvent;
import com.ms.smart.event.loan.ToLoanEvent;
import com.ms.smart.event.loan.ToLoanIdentify2Event;
import com.ms.smart.event.loan.ToLoanIdentifyEvent;
import com.ms.smart.event.loan.ToLoanImproveEvent;
import com.ms.smart.event.loan.ToLoanRecordsEvent;
import com.ms.smart.event.loan.ToLoanSuccessEvent;
import com.ms.smart.event.loan.ToZmxyAccreditEvent;
import com.ms.smart.event.loan.ToZmxyResultEvent;
import com.ms.smart.fragment.loan.LoanBalanceFragment;
import com.ms.smart.fragment.loan.LoanFailFragment;
import com.ms.smart.fragment.loan.LoanFragment;
import com.ms.smart.fragment.loan.LoanIdentify1Fragment;
import com.ms.smart.fragment.loan.LoanIdentify2Fragment;
import com.ms.smart.fragment.loan.LoanImproveFragment;
import com.ms.smart.fragment.loan.LoanSuccessFragment;
import com.ms.smart.fragment.loan.ZmxyAccreditFragment;
import com.ms.smart.fragment.loan.ZmxyResultFragment;
import com.ms.smart.fragment.tab.LoanGuideFragment;

import org.greenrobot.eventbus.Subscribe;

public class LoanActivity extends BaseActivity {

    public static final String EXTRA_FUNC = "EXTRA_FUNC";

    private static final String TAG = "LoanActivity";
    private FragmentManager mFm;

    /**
     * The hide-and-add handlers look up the current page by these tags, so each must match the tag
     * used when that page was added.
     */
    public static final String TAG_GUIDE = "TAG_GUIDE";
    public static final String TAG_IDENTIFY1 = "TAG_IDENTIFY1";
    public static final String TAG_IDENTIFY2 = "TAG_IDENTIFY2";
    public static final String TAG_LOAN_SUCCESS = "TAG_LOAN_SUCCESS";
    public static final String TAG_ZMXY_ACCREDIT = "TAG_ZMXY_ACCREDIT";
    public static final String TAG_ZMXY_RESULT = "TAG_ZMXY_RESULT";
    public static final String TAG_ERROR = "TAG_ERROR";
    public static final String TAG_LOAN = "TAG_LOAN";
    public static final String TAG_LOAN_RECORDS = "TAG_LOAN_RECORDS";
    public static final String TAG_LOAN_IMPROVE = "TAG_LOAN_IMPROVE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mFm must be set before initLoanGuide, which builds the first transaction from it.
        mFm = getSupportFragmentManager();

        reset();

        initLoanGuide();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Every result, whatever its request code, goes to CreditApp.onActivityResult after the base
     * handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "DemoActivity.onActivityResult");
        CreditApp.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the point held by the shared LoanCreditContext singleton to an empty string each time
     * the activity is created, before any fragment runs.
     */
    private void reset() {
        LoanCreditContext.getInstance().setZmPoint("");
    }

    //各种Fragment---------------------------------------------------------------------------------
    private void initLoanGuide() {
        // Replace puts the guide in the container with no back-stack entry, so there is nothing in
        // this activity's fragment stack to pop back to.
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(R.id.framelayout,new LoanGuideFragment(),TAG_GUIDE);
        ft.commit();
    }
    /**
     * A failed check restarts at identity step one by the same path as ToLoanIdentifyEvent.
     */
    @Subscribe
    public void onMessageEvent(LoanFail2IdentifyEvent event) {
        initLoanIdentify();
    }

    /**
     * Step two hides step one instead of removing it, so popping the TAG_IDENTIFY2 entry shows
     * step one again with its state; the fragment tagged TAG_IDENTIFY1 must already be in the
     * manager. The two-argument setCustomAnimations leaves the pop animations unset, so Back does
     * not slide.
     */
    @Subscribe
    public void onMessageEvent(ToLoanIdentify2Event event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_IDENTIFY1));
        ft.add(R.id.framelayout,new LoanIdentify2Fragment(),TAG_IDENTIFY2);
        ft.addToBackStack(TAG_IDENTIFY2);
        ft.commit();
    }

    /**
     * Hides identity step two and stacks the accredit page on top of it.
     */
    @Subscribe
    public void onMessageEvent(ToZmxyAccreditEvent event){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_IDENTIFY2));
        ft.add(R.id.framelayout,new ZmxyAccreditFragment(),TAG_ZMXY_ACCREDIT);
        ft.addToBackStack(TAG_ZMXY_ACCREDIT);
        ft.commit();
    }

    /**
     * Hides the accredit page and stacks the result page, completing the chain TAG_IDENTIFY1,
     * TAG_IDENTIFY2, TAG_ZMXY_ACCREDIT, TAG_ZMXY_RESULT, where each Back undoes one step.
     */
    @Subscribe
    public void onMessageEvent(ToZmxyResultEvent event){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_ZMXY_ACCREDIT));
        ft.add(R.id.framelayout,new ZmxyResultFragment(),TAG_ZMXY_RESULT);
        ft.addToBackStack(TAG_ZMXY_RESULT);
        ft.commit();
    }

    /**
     * The four-argument animations also set the pop pair, so Back slides too. Hides TAG_LOAN, so
     * ToLoanEvent must have shown the loan page first; LoanBalanceFragment is stored under
     * TAG_LOAN_RECORDS.
     */
    @Subscribe
    public void onMessageEvent(ToLoanRecordsEvent event){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_LOAN));
        ft.add(R.id.framelayout,new LoanBalanceFragment(),TAG_LOAN_RECORDS);
        ft.addToBackStack(TAG_LOAN_RECORDS);
        ft.commit();
    }

    /**
     * Same hide-and-stack step as the records page, for the improve page above the loan page.
     */
    @Subscribe
    public void onMessageEvent(ToLoanImproveEvent event){
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_LOAN));
        ft.add(R.id.framelayout,new LoanImproveFragment(),TAG_LOAN_IMPROVE);
        ft.addToBackStack(TAG_LOAN_IMPROVE);
        ft.commit();
    }

    /**
     * event.amount is handed to LoanSuccessFragment.newInstance, and the page sits above the
     * hidden loan page.
     */
    @Subscribe
    public void onMessageEvent(ToLoanSuccessEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_right, R.anim.slide_out_left);
        ft.hide(mFm.findFragmentByTag(TAG_LOAN));
        ft.add(R.id.framelayout, LoanSuccessFragment.newInstance(event.amount), TAG_LOAN_SUCCESS);
        ft.addToBackStack(TAG_LOAN_SUCCESS);
        ft.commit();
    }

    /**
     * Replace swaps out the fragments in the container and adds no back-stack entry; event.flag is
     * handed to LoanFailFragment.newInstance.
     */
    @Subscribe
    public void onMessageEvent(LoanErrorEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.framelayout, LoanFailFragment.newInstance(event.flag), TAG_ERROR);
        ft.commit();
    }

    /**
     * The loan page goes in under TAG_LOAN, the tag the records, improve and success handlers
     * later hide.
     */
    @Subscribe
    public void onMessageEvent(ToLoanEvent event) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.framelayout, new LoanFragment(), TAG_LOAN);
        ft.commit();
    }
    @Subscribe
    public void onMessageEvent(ToLoanIdentifyEvent event){
        initLoanIdentify();
    }

    /**
     * Starts identity step one with replace and no back-stack entry; shared by ToLoanIdentifyEvent
     * and LoanFail2IdentifyEvent.
     */
    private void initLoanIdentify() {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.framelayout,new LoanIdentify1Fragment(),TAG_IDENTIFY1);
        ft.commit();
    }

    //--------------------------------------------------------------------------------------------

    @Override
    protected int getLayout() {
        // This layout must contain the framelayout container that every transaction here targets.
        return R.layout.activity_loan;
    }


}
