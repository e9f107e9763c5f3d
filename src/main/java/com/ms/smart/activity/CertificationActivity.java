/*
 * Hosts the personal information certification steps as fragments in one container, and switches
 * between them in response to event bus messages. The text fragment is added once in onCreate and
 * is the base that later steps hide. The picture, example, bank search and branch search steps are
 * added on top with back stack entries. The success step replaces the container content. The steps
 * rely on fields set by earlier ones: the example step hides the picture fragment, so GoAuthPic
 * must arrive before GoPicEgs.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.ToBankSearchEvent;
import com.ms.smart.event.ToBranchSearchEvent;
import com.ms.smart.event.auth.GoAuthPic;
import com.ms.smart.event.auth.GoAuthSuccess;
import com.ms.smart.event.auth.GoPicEgs;
import com.ms.smart.fragment.BankSearchFragment;
import com.ms.smart.fragment.BranchSearchFragment;
import com.ms.smart.fragment.auth.AuthPicFragment;
import com.ms.smart.fragment.auth.AuthSuccessFragment;
import com.ms.smart.fragment.auth.PhtoExampleFragment;
import com.ms.smart.fragment.certification.CertificationTextFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CertificationActivity extends BaseActivity {
    private static final String TAG = "CertificationActivity";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    private CertificationTextFragment mCertificationTextFragment;
    private AuthPicFragment mAuthPicFragment;
    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        showAuthText();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Subscribe
    public void onMessageEvent(GoAuthPic goAuthPic) {
        showAuthPic();
    }

    @Subscribe
    public void onMessageEvent(GoPicEgs goPicEgs) {
        showPhotoEgs();
    }

    @Subscribe
    public void onMessageEvent(GoAuthSuccess goSuccess) {
        showAuthSuccess();
    }

    @Subscribe
    public void onMessageEvent(ToBankSearchEvent bankSearchEvent) {
        toBankSearch();
    }

    @Subscribe
    public void onMessageEvent(ToBranchSearchEvent branchSearchEvent) {
        toBranchSearch();
    }

    /**
     * No back stack entry is recorded, so this fragment is the bottom layer that back presses
     * return to.
     */
    private void showAuthText() {
        mTvTitle.setText("个人信息");
        FragmentTransaction transaction = mFm.beginTransaction();
        mCertificationTextFragment = new CertificationTextFragment();
        transaction.add(R.id.framelayout, mCertificationTextFragment);
        transaction.commit();

    }

    /**
     * The text fragment is hidden, not removed, so popping this entry shows it again with its
     * state intact.
     */
    private void showAuthPic() {
        mTvTitle.setText("图片上传");
        FragmentTransaction transaction = mFm.beginTransaction();
        mAuthPicFragment = new AuthPicFragment();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mCertificationTextFragment);
        transaction.add(R.id.framelayout, mAuthPicFragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Hides the picture fragment stored by showAuthPic, so it depends on that step having run
     * first.
     */
    private void showPhotoEgs() {
        mTvTitle.setText("示例图片");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.hide(mAuthPicFragment);
        transaction.add(R.id.framelayout, new PhtoExampleFragment());
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * replace removes the fragments currently in the container and is not added to the back stack.
     * Back cannot undo this step through the fragment manager.
     */
    private void showAuthSuccess() {
        mTvTitle.setText("认证结果");
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.framelayout, new AuthSuccessFragment());
        transaction.commit();

    }

    /**
     * The four-argument animation call also sets the reverse slide used when this entry is popped.
     * The named back stack entry lets callers pop to it by name.
     */
    private void toBankSearch() {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mCertificationTextFragment);
        transaction.add(R.id.framelayout, new BankSearchFragment());
        transaction.addToBackStack("TAG_BANK_SEARCH");
        transaction.commit();
    }

    /**
     * Works the same way as the bank search, with its own back stack name, and layers over the
     * text fragment.
     */
    private void toBranchSearch() {
        FragmentTransaction transaction = mFm.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mCertificationTextFragment);
        transaction.add(R.id.framelayout, new BranchSearchFragment());
        transaction.addToBackStack("TAG_BRANCH_SEARCH");
        transaction.commit();
    }


    /**
     * onBackPressed pops the newest back stack entry if one exists. Otherwise it closes the
     * activity.
     */
    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth;
    }

}
