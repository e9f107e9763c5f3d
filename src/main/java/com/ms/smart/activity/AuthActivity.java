/*
 * Runs a multi-step verification flow inside the single container R.id.framelayout, switching
 * fragments when EventBus events arrive. On a fresh start it adds the personal-info text fragment
 * as the base screen. After recreation the fragment manager already holds the saved fragments, so
 * only the field references are rebuilt. Most later steps hide the current fragment, add the next
 * one and push the change onto the back stack, so the back arrow unwinds one step at a time. The
 * result step instead replaces the container and is not stacked, and each step except bank search
 * sets the title text.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.ToBankSearchEvent;
import com.ms.smart.event.auth.GoAuthPic;
import com.ms.smart.event.auth.GoAuthSuccess;
import com.ms.smart.event.auth.GoPicEgs;
import com.ms.smart.event.auth.GoShopCertification;
import com.ms.smart.fragment.BankSearchFragment;
import com.ms.smart.fragment.auth.AuthPicFragment;
import com.ms.smart.fragment.auth.AuthSuccessFragment;
import com.ms.smart.fragment.certification.CertificationTextFragment;
import com.ms.smart.fragment.auth.CreticicationMerchantFragment;
import com.ms.smart.fragment.auth.PhtoExampleFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthActivity extends BaseActivity {

	private static final String TAG = "AuthActivity";
	/**
	 * Set in onCreate before any fragment work; every step handler begins a transaction on it.
	 */
	private FragmentManager mFm;
	/**
	 * Kept so later steps can hide this exact instance, because hide only affects the fragment
	 * object that was actually added.
	 */
	private CertificationTextFragment mAuthTextFragment;
	private AuthPicFragment mAuthPicFragment;
	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;
	private CreticicationMerchantFragment mCreticicationMerchantFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before showAuthText, which writes to mTvTitle.
		x.view().inject(this);
		mFm = getSupportFragmentManager();
		// On recreation the FragmentManager re-adds its saved fragments itself, so adding the text
		// fragment again would put a second copy in the container.
		if (savedInstanceState == null) {
			showAuthText();
		} else {
			restoreFragments();
		}

	}

	/**
	 * Rebinds the fields to the restored instances so later events hide what is on screen rather
	 * than a new object. Fragments that are never hidden by reference, such as the example or
	 * result screens, are not tracked.
	 */
	private void restoreFragments() {
		for (Fragment fragment : mFm.getFragments()) {
			if (fragment instanceof CertificationTextFragment) {
				mAuthTextFragment = (CertificationTextFragment) fragment;
			} else if (fragment instanceof AuthPicFragment) {
				mAuthPicFragment = (AuthPicFragment) fragment;
			} else if (fragment instanceof CreticicationMerchantFragment) {
				mCreticicationMerchantFragment = (CreticicationMerchantFragment) fragment;
			}
		}
	}

	/**
	 * 展示个人信息认证
	 */
	private void showAuthText() {
		mTvTitle.setText("个人信息");
		// Not added to the back stack, so this is the base screen; back from here finishes the
		// activity.
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthTextFragment = new CertificationTextFragment();
		transaction.add(R.id.framelayout,mAuthTextFragment);
		transaction.commit();
	}

	/**
	 * 展示上传图片
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthPic event){
		mTvTitle.setText("图片上传");

		FragmentTransaction transaction = mFm.beginTransaction();
		mAuthPicFragment = new AuthPicFragment();
		// The two-argument form sets only enter and exit animations, so popping this step back has
		// none.
		transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		// Hiding rather than replacing keeps the text fragment and its entered data alive; popping
		// the back stack reverses both the hide and the add.
		transaction.hide(mAuthTextFragment);
		transaction.add(R.id.framelayout,mAuthPicFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 跳转到示例图片
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoPicEgs event){
		mTvTitle.setText("示例图片");
		FragmentTransaction  transaction = mFm.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		// Assumes the picture step is the one showing, since this hides mAuthPicFragment.
		transaction.hide(mAuthPicFragment);
		transaction.add(R.id.framelayout,new PhtoExampleFragment());
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 跳转到认证结果页面
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthSuccess event){
		mTvTitle.setText("认证结果");
		FragmentTransaction  transaction = mFm.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		// Replace removes every fragment currently in the container, hidden ones included, and
		// this transaction is not put on the back stack.
		transaction.replace(R.id.framelayout,new AuthSuccessFragment());
		transaction.commit();
	}

	/**
	 * 跳转到商家照片认证页面
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoShopCertification event){
		mTvTitle.setText("商家图片上传");
		FragmentTransaction  transaction = mFm.beginTransaction();
		mCreticicationMerchantFragment = new CreticicationMerchantFragment();
		transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		// The merchant picture step is stacked on top of the picture step, which it hides.
		transaction.hide(mAuthPicFragment);
		transaction.add(R.id.framelayout,mCreticicationMerchantFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 跳转到银行卡搜索
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(ToBankSearchEvent event){
		FragmentTransaction transaction = mFm.beginTransaction();
		// The four-argument form also sets pop animations, so returning from bank search slides
		// back the other way.
		transaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right);
		transaction.hide(mAuthTextFragment);
		transaction.add(R.id.framelayout,new BankSearchFragment());
		// Naming the entry lets a popBackStack call target this point by name.
		transaction.addToBackStack("TAG_BANK_SEARCH");
		transaction.commit();
	}

	/**
	 * 返回
	 * @param view
	 */
	@Event(value = R.id.iv_fh)
	private void clickBack(View view){
		// onBackPressed pops the top back-stack entry when there is one, otherwise it finishes the
		// activity.
		onBackPressed();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_auth;
	}

	@Override
	protected boolean isUseEventBus() {
		// The step handlers above advance the flow only through EventBus delivery, which this flag
		// requests.
		return true;
	}
}
