/*
 * Hosts a single credit-card verification screen: onCreate sets the title and adds an
 * AuthFlowCardFragment to the container without a back-stack entry, and the back arrow simply
 * finishes. The layout is the same one AuthFlowActivity uses.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.auth.AuthFlowCardFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AuthFlowCardActivity extends BaseActivity {


	private static final String TAG = "AuthFlowCardActivity";
	private FragmentManager mFm;
	@ViewInject(R.id.tv_title)
	private TextView mTvTitle;


	private AuthFlowCardFragment mAuthFlowFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mFm = getSupportFragmentManager();
		// savedInstanceState is not consulted, so the fragment is added on every creation.
		showAuthText();		
	}


	private void showAuthText(){

		mTvTitle.setText("信用卡认证");
		FragmentTransaction  transaction = mFm.beginTransaction();
		// The field holds only this card fragment, despite its name.
		mAuthFlowFragment = new AuthFlowCardFragment();
		transaction.add(R.id.framelayout,mAuthFlowFragment);
		transaction.commit();
	}

	@Event(value = R.id.iv_fh)
	private void clickBack(View view){
			finish();
	}


	@Override
	protected int getLayout() {
		return R.layout.activity_auth_flow;
	}
}
