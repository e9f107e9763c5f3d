/*
 * Hosts a real-name verification menu and the sub-screens reached from it through EventBus events.
 * The menu fragment is the base screen: showAuthText pops the whole back stack and replaces the
 * container with a new menu, and onCreate, the refresh event and the back arrow all go through it.
 * Each sub-screen event sets isAuthFlow, hides the current menu and adds its own fragment onto the
 * back stack. The back arrow reads that flag to decide between rebuilding the menu and finishing.
 * onCreate does not look at savedInstanceState, so every creation builds a fresh menu.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.context.AuthContext;
import com.ms.smart.event.auth.GoAuthCardFragmentEvent;
import com.ms.smart.event.auth.GoAuthCardZfbFragmentEvent;
import com.ms.smart.event.auth.GoAuthFlowEvent;
import com.ms.smart.event.auth.GoAuthFlowFragmentEvent;
import com.ms.smart.event.auth.GoAuthFlowTextFragmentEvent;
import com.ms.smart.event.auth.GoAuthZfbFragmentEvent;
import com.ms.smart.fragment.auth.AuthFlowCardFragment;
import com.ms.smart.fragment.auth.AuthFlowCardZfbFragment;
import com.ms.smart.fragment.auth.AuthFlowFragment;
import com.ms.smart.fragment.auth.AuthFlowTextFragment;
import com.ms.smart.fragment.auth.AuthFlowZfbFragment;
import com.ms.smart.fragment.auth.AuthSuccessFragment;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthFlowActivity extends BaseActivity {

	private static final String TAG = "AuthActivity";
	private FragmentManager mFm;
	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;

	/**
	 * True while a sub-screen is shown over the menu; showAuthText and the menu event reset it to
	 * false.
	 */
	private boolean isAuthFlow = false;

	private AuthFlowFragment mAuthFlowFragment;
	private AuthFlowTextFragment mAuthFlowTextFragment;
	private AuthFlowZfbFragment mAuthFlowZfbFragment;
	private AuthFlowCardFragment mAuthFlowCardFragment;
	private AuthFlowCardZfbFragment mAuthFlowCardZfbFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mFm = getSupportFragmentManager();
		showAuthText();
	}

	/**
	 * 实名认证
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthFlowFragmentEvent event){
		// Adds another menu fragment on top of whatever is in the container, without a back-stack
		// entry, and points mAuthFlowFragment at the new instance.
		isAuthFlow = false;
		mTvTitle.setText("实名认证");
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthFlowFragment = new AuthFlowFragment();
		transaction.add(R.id.framelayout,mAuthFlowFragment);
		transaction.commit();
	}

	/**
	 * 认证成功
	 */
	private void showAuthSuccess(){
		mTvTitle.setText("认证结果");
		FragmentTransaction  transaction = mFm.beginTransaction();
		transaction.replace(R.id.framelayout,new AuthSuccessFragment());

		transaction.commit();
	}

	/**
	 * 个人信息
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthFlowTextFragmentEvent event){
		// Each sub-screen handler follows the same pattern: set the flag, hide the menu held in
		// mAuthFlowFragment, add the new fragment and stack the transaction.
		isAuthFlow = true;
		FragmentTransaction transaction = mFm.beginTransaction();
		mAuthFlowTextFragment = new AuthFlowTextFragment();
		// Only the instance mAuthFlowFragment currently holds is hidden, so that field must point
		// at the visible menu.
		transaction.hide(mAuthFlowFragment);
		transaction.add(R.id.framelayout,mAuthFlowTextFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 支付宝实名认证
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthZfbFragmentEvent event){
		isAuthFlow = true;
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthFlowZfbFragment = new AuthFlowZfbFragment();
		transaction.hide(mAuthFlowFragment);
		transaction.add(R.id.framelayout,mAuthFlowZfbFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 信用卡认证
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthCardFragmentEvent event){
		isAuthFlow = true;
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthFlowCardFragment = new AuthFlowCardFragment();
		transaction.hide(mAuthFlowFragment);
		transaction.add(R.id.framelayout,mAuthFlowCardFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 支付宝认证信用卡
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthCardZfbFragmentEvent event){
		isAuthFlow = true;
		//重新将网址置空
		AuthContext.getInstance().setUrlFlowCard(null);
		AuthContext.getInstance().setUrlFlowBankCard(null);
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthFlowCardZfbFragment = new AuthFlowCardZfbFragment();
		transaction.hide(mAuthFlowFragment);
		transaction.add(R.id.framelayout,mAuthFlowCardZfbFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 刷新
	 * @param event
	 */
	@Subscribe
	public void onMessageEvent(GoAuthFlowEvent event){
		// Refresh discards any open sub-screen and rebuilds the menu from scratch.
		showAuthText();
	}

	/**
	 * 返回
	 * @param view
	 */
	@Event(value = R.id.iv_fh)
	private void clickBack(View view){
		// The choice depends on the flag, not on the back stack, so leaving a sub-screen shows a
		// new menu rather than the hidden one.
		if (isAuthFlow) {
			showAuthText();
		} else {
			finish();
		}
	}

	private void showAuthText(){
		isAuthFlow = false;
		mTvTitle.setText("实名认证");
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is queued on the
		// same manager before the replace below, so it runs first.
		mFm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction  transaction = mFm.beginTransaction();
		mAuthFlowFragment = new AuthFlowFragment();
		// Replace removes every fragment in the container, the hidden menu included, so repeated
		// refreshes do not pile up copies.
		transaction.replace(R.id.framelayout,mAuthFlowFragment);
		transaction.commit();
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_auth_flow;
	}

	@Override
	protected boolean isUseEventBus() {
		return true;
	}
}
